// Stand-in for the NoHttp library (not served), written for this project: only the members this app calls.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/** Sends a request with HttpURLConnection; shared by the request queue and the download queue. */
public final class HttpConnector {

    private HttpConnector() {
    }

    /**
     * Opens the connection, sends the request and reads the status line and headers. Cookies are
     * sent from, and stored into, the configured CookieManager. A positive rangeStart asks for
     * the bytes from there on.
     */
    public static HttpURLConnection connect(BasicRequest request, long rangeStart) throws IOException {
        InitializationConfig config = NoHttp.getConfig();
        boolean post = request.method() == RequestMethod.POST;
        String address = request.url();
        if (!post) {
            String query = request.encodeParams();
            if (!query.isEmpty()) {
                address += (address.indexOf('?') >= 0 ? "&" : "?") + query;
            }
        }
        URL url = new URL(address);
        URI uri;
        try {
            uri = url.toURI();
        } catch (URISyntaxException e) {
            MalformedURLException error = new MalformedURLException(e.getMessage());
            error.initCause(e);
            throw error;
        }
        URLConnection opened = url.openConnection();
        if (!(opened instanceof HttpURLConnection)) {
            throw new MalformedURLException("Not an http(s) url: " + address);
        }
        HttpURLConnection connection = (HttpURLConnection) opened;
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection https = (HttpsURLConnection) connection;
            if (request.sslSocketFactory() != null) {
                https.setSSLSocketFactory(request.sslSocketFactory());
            }
            if (request.hostnameVerifier() != null) {
                https.setHostnameVerifier(request.hostnameVerifier());
            }
        }
        connection.setConnectTimeout(config.getConnectTimeout());
        connection.setReadTimeout(config.getReadTimeout());
        connection.setRequestMethod(request.method().name());
        connection.setUseCaches(false);
        connection.setInstanceFollowRedirects(true);

        CookieManager cookieManager = config.getCookieManager();
        Map<String, List<String>> cookieHeaders = cookieManager.get(uri, new HashMap<>());
        for (Map.Entry<String, List<String>> entry : cookieHeaders.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                connection.setRequestProperty(entry.getKey(), String.join("; ", entry.getValue()));
            }
        }
        if (rangeStart > 0) {
            connection.setRequestProperty("Range", "bytes=" + rangeStart + "-");
        }
        Logger.d(request.method() + " " + address);

        if (post) {
            connection.setDoOutput(true);
            if (request.isMultipart()) {
                writeMultipart(request, connection);
            } else {
                byte[] body = request.encodeParams().getBytes(StandardCharsets.UTF_8);
                connection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
        }
        int code = connection.getResponseCode();
        cookieManager.put(uri, connection.getHeaderFields());
        Logger.d(code + " " + address);
        return connection;
    }

    public static Headers headersOf(HttpURLConnection connection) throws IOException {
        return new Headers(connection.getResponseCode(), connection.getHeaderFields());
    }

    /** The whole reply body; read from the error stream when the status is 400 or more. */
    public static byte[] readBody(HttpURLConnection connection) throws IOException {
        InputStream in = connection.getResponseCode() >= 400
                ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Turns a transport failure into the library's error types; other exceptions pass through. */
    public static Exception mapError(Exception e) {
        if (e instanceof SocketTimeoutException) {
            return new TimeoutError(e.getMessage() != null ? e.getMessage() : "Timed out", e);
        } else if (e instanceof UnknownHostException) {
            return new UnKnownHostError("Unknown host: " + e.getMessage(), e);
        } else if (e instanceof MalformedURLException) {
            return new URLError("Bad url: " + e.getMessage(), e);
        } else if (e instanceof ProtocolException) {
            // ResponseCallback handles ProtocolException itself.
            return e;
        } else if (e instanceof IOException) {
            return new NetworkError(e.getMessage() != null ? e.getMessage() : e.toString(), e);
        }
        return e;
    }

    private static void writeMultipart(BasicRequest request, HttpURLConnection connection)
            throws IOException {
        String boundary = "----NoHttpBoundary" + Long.toHexString(System.nanoTime());
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

        // Part headers and text bodies are built first so the length is known up front.
        List<byte[]> heads = new ArrayList<>();
        List<Object> bodies = new ArrayList<>();
        long length = 0;
        for (Map.Entry<String, Object> param : request.params()) {
            StringBuilder head = new StringBuilder();
            head.append("--").append(boundary).append("\r\n")
                .append("Content-Disposition: form-data; name=\"").append(quote(param.getKey())).append('"');
            Object value = param.getValue();
            if (value instanceof Binary) {
                Binary binary = (Binary) value;
                head.append("; filename=\"").append(quote(binary.getFileName())).append("\"\r\n")
                    .append("Content-Type: ").append(binary.getMimeType()).append("\r\n\r\n");
                bodies.add(binary);
                length += binary.getLength();
            } else {
                head.append("\r\n\r\n");
                byte[] text = ((String) value).getBytes(StandardCharsets.UTF_8);
                bodies.add(text);
                length += text.length;
            }
            byte[] headBytes = head.toString().getBytes(StandardCharsets.UTF_8);
            heads.add(headBytes);
            length += headBytes.length + 2;
        }
        byte[] tail = ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        length += tail.length;

        connection.setFixedLengthStreamingMode(length);
        OutputStream out = new BufferedOutputStream(connection.getOutputStream());
        byte[] lineEnd = {'\r', '\n'};
        for (int i = 0; i < heads.size(); i++) {
            out.write(heads.get(i));
            Object body = bodies.get(i);
            if (body instanceof Binary) {
                ((Binary) body).writeTo(out, request);
            } else {
                out.write((byte[]) body);
            }
            out.write(lineEnd);
        }
        out.write(tail);
        out.close();
    }

    private static String quote(String value) {
        return value.replace("\"", "%22").replace("\r", "").replace("\n", "");
    }
}
