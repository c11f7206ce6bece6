// Stand-in for the app's API server (runs on 127.0.0.1 only): one parsed request — query string,
// url-encoded form or multipart/form-data parameters, file parts, and the obbelix_session cookie.
package standin.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class Call {

    public static final String COOKIE = "obbelix_session";
    /** Session cookie lifetime: 7 days. */
    static final int COOKIE_MAX_AGE = 7 * 24 * 3600;

    /** One multipart part; filename is null for a plain field. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String type;
        public final byte[] bytes;

        Part(String name, String filename, String type, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    public final ApiServer server;
    public final Store store;
    public final String method;
    public final String key;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Part> parts = new LinkedHashMap<>();
    /** The request body as sent (for the callers that post raw JSON). */
    public final byte[] body;
    private final String cookieToken;
    /** A session made during this call; its cookie is sent with the reply. */
    Store.Session newSession;

    Call(ApiServer server, HttpExchange ex, String key) throws IOException {
        this.server = server;
        this.store = server.store();
        this.method = ex.getRequestMethod();
        this.key = key;
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            body = gunzip(body);
        }
        this.body = body;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase().startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                parseMultipart(body, m.group(1));
            }
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
        cookieToken = cookie(ex.getRequestHeaders().getFirst("Cookie"));
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public Part part(String name) {
        return parts.get(name);
    }

    /** The named file part, else the first part that has a filename, else null. */
    public Part file(String name) {
        Part p = parts.get(name);
        if (p != null && p.filename != null) {
            return p;
        }
        for (Part q : parts.values()) {
            if (q.filename != null) {
                return q;
            }
        }
        return null;
    }

    /** The session of the request's cookie; with create, a new one (cookie set) if there is none. */
    public Store.Session session(boolean create) {
        Store.Session s = newSession != null ? newSession : store.session(cookieToken);
        if (s == null && create) {
            s = newSession = store.newSession(null);
        }
        return s;
    }

    /** Starts a fresh session for the user; the reply sets its cookie. */
    public Store.Session login(long uid) {
        newSession = store.newSession(uid);
        return newSession;
    }

    /** The logged-in user of this request, or null (then answer Reply.loggedOut()). */
    public JSONObject user() {
        Store.Session s = session(false);
        return s == null || s.uid == null ? null : store.userByUid(s.uid);
    }

    /** Makes a URL absolute: "/x" becomes the server's base URL + "/x". */
    public String url(String pathOrUrl) {
        return pathOrUrl != null && pathOrUrl.startsWith("/") ? server.baseUrl() + pathOrUrl : pathOrUrl;
    }

    String setCookieHeader() {
        return newSession == null ? null
                : COOKIE + "=" + newSession.token + "; Max-Age=" + COOKIE_MAX_AGE + "; Path=/; HttpOnly";
    }

    private static String cookie(String header) {
        if (header == null) {
            return null;
        }
        for (String pair : header.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equals(COOKIE)) {
                return pair.substring(eq + 1).trim().replace("\"", "");
            }
        }
        return null;
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            if (start < body.length && body[start] == '\r') {
                start++;
            }
            if (start < body.length && body[start] == '\n') {
                start++;
            }
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end - 1 >= start && body[end - 1] == '\n') {
                end--;
            }
            if (end - 1 >= start && body[end - 1] == '\r') {
                end--;
            }
            int h = indexOf(body, headEnd, start);
            if (h >= 0 && h <= end) {
                addPart(new String(body, start, h - start, StandardCharsets.UTF_8),
                        java.util.Arrays.copyOfRange(body, h + headEnd.length, Math.max(end, h + headEnd.length)));
            }
            pos = next;
        }
    }

    private void addPart(String head, byte[] bytes) {
        String name = null;
        String filename = null;
        String type = null;
        for (String line : head.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                filename = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring("content-type:".length()).trim();
            }
        }
        if (name == null) {
            return;
        }
        Part p = new Part(name, filename, type, bytes);
        parts.put(name, p);
        if (filename == null) {
            params.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String line, String attr) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + attr + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(line);
        if (m.find()) {
            return m.group(1);
        }
        m = Pattern.compile("(?:^|[;\\s])" + attr + "=([^;\\s]+)", Pattern.CASE_INSENSITIVE).matcher(line);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] gunzip(byte[] bytes) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            return in.readAllBytes();
        }
    }
}
