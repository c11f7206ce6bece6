// Stand-in for the app's API server (runs on 127.0.0.1 only): the server's whole state, loaded
// from the seed file /standin/server/seed.json and changed only by the requests it serves.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {

    public static final String SEED = "/standin/server/seed.json";
    /** Lifetime of an SMS code. */
    static final long CODE_TTL_MS = 10 * 60 * 1000L;

    /**
     * A cookie session: a logged-in user (uid) and/or a phone verified by SMS code, for a password
     * reset (verifiedPhone) or a registration waiting for its password (phone_no, nick_name, grades).
     */
    public static final class Session {
        public final String token;
        public volatile Long uid;
        public volatile String verifiedPhone;
        public volatile JSONObject registration;

        Session(String token, Long uid) {
            this.token = token;
            this.uid = uid;
        }
    }

    public static final class StoredFile {
        public final String type;
        public final byte[] bytes;

        StoredFile(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, JSONObject> users = new LinkedHashMap<>(); // by phone_no
    private final List<JSONObject> courses = new ArrayList<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, String[]> codes = new LinkedHashMap<>(); // phone -> {code, expiry}
    private final Map<String, StoredFile> files = new LinkedHashMap<>(); // by path under /files/
    private final List<JSONObject> logLines = new ArrayList<>();
    private final List<JSONObject> logUploads = new ArrayList<>();
    private final List<JSONObject> eventBatches = new ArrayList<>();
    private final List<JSONObject> qaImages = new ArrayList<>();
    private JSONObject app = new JSONObject();
    private JSONObject config = new JSONObject();
    private long nextUid = 10001;
    private int uploadCount;

    public Store() {
        reset();
    }

    /** Clock in ms; Instant is used because Robolectric rewrites System.currentTimeMillis(). */
    public static long now() {
        return Instant.now().toEpochMilli();
    }

    /** Drops all state and loads the seed again. */
    public synchronized void reset() {
        users.clear();
        courses.clear();
        sessions.clear();
        codes.clear();
        files.clear();
        logLines.clear();
        logUploads.clear();
        eventBatches.clear();
        qaImages.clear();
        uploadCount = 0;
        JSONObject seed = JSON.parseObject(readSeed(), Feature.OrderedField);
        long nowSec = now() / 1000;

        for (Object o : seed.getJSONArray("files")) {
            JSONObject f = (JSONObject) o;
            byte[] bytes = f.containsKey("base64")
                    ? Base64.getDecoder().decode(f.getString("base64"))
                    : f.getString("text").getBytes(StandardCharsets.UTF_8);
            files.put(f.getString("path"), new StoredFile(f.getString("type"), bytes));
        }
        for (Object o : seed.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            users.put(u.getString("phone_no"), u);
            nextUid = Math.max(nextUid, u.getLongValue("uid") + 1);
        }
        for (Object o : seed.getJSONArray("courses")) {
            JSONObject c = (JSONObject) o;
            long start = nowSec + c.getLongValue("start_in_min") * 60;
            c.put("start_time", start);
            c.put("end_time", start + c.getLongValue("minutes") * 60);
            c.remove("start_in_min");
            c.remove("minutes");
            courses.add(c);
            files.put("courseware/" + c.getString("course_id") + ".pdf", new StoredFile("application/pdf", CoursewareHandlers.pdf(c)));
        }
        config = seed.getJSONObject("config");
        app = seed.getJSONObject("app");
        // size and md5 of the update package come from the stored file it points to.
        StoredFile apk = fileAt(app.getString("app_url"));
        if (apk != null) {
            app.put("size", apk.bytes.length);
            app.put("md5", md5Hex(apk.bytes));
        }
    }

    private static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream(SEED)) {
            if (in == null) {
                throw new IllegalStateException("seed not on the classpath: " + SEED);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String md5Hex(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- users ----

    /** A copy of the user record, or null. */
    public synchronized JSONObject userByPhone(String phone) {
        JSONObject u = phone == null ? null : users.get(phone);
        return u == null ? null : copy(u);
    }

    public synchronized JSONObject userByUid(long uid) {
        for (JSONObject u : users.values()) {
            if (u.getLongValue("uid") == uid) {
                return copy(u);
            }
        }
        return null;
    }

    /** Adds a user (password in the app's encrypted form); returns it, or null if the phone exists. */
    public synchronized JSONObject addUser(String phone, String passwd, JSONObject fields) {
        if (users.containsKey(phone)) {
            return null;
        }
        JSONObject u = fields == null ? new JSONObject(true) : copy(fields);
        u.put("uid", nextUid++);
        u.put("phone_no", phone);
        u.put("passwd", passwd);
        users.put(phone, u);
        return copy(u);
    }

    public synchronized void updateUser(String phone, Map<String, Object> changes) {
        JSONObject u = users.get(phone);
        if (u != null) {
            u.putAll(changes);
        }
    }

    // ---- sessions ----

    public synchronized Session newSession(Long uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        Session s = new Session(token, uid);
        sessions.put(token, s);
        return s;
    }

    public synchronized Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** Ends every session of the user except the one given (which may be null). */
    public synchronized void endSessions(long uid, Session keep) {
        sessions.values().removeIf(s -> s != keep && s.uid != null && s.uid == uid);
    }

    // ---- courses ----

    /** The user's courses (copies), course_status recomputed: 0 not started, 1 in class, 2 over. */
    public synchronized List<JSONObject> coursesOf(long uid) {
        long nowSec = now() / 1000;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : courses) {
            if (c.getLongValue("uid") == uid) {
                JSONObject copy = copy(c);
                long start = c.getLongValue("start_time");
                long end = c.getLongValue("end_time");
                copy.put("course_status", nowSec < start ? 0 : nowSec < end ? 1 : 2);
                list.add(copy);
            }
        }
        list.sort((a, b) -> Long.compare(a.getLongValue("start_time"), b.getLongValue("start_time")));
        return list;
    }

    /** A copy of the course, or null. */
    public synchronized JSONObject course(String courseId) {
        for (JSONObject c : courses) {
            if (c.getString("course_id").equals(courseId)) {
                return copy(c);
            }
        }
        return null;
    }

    public synchronized void updateCourse(String courseId, Map<String, Object> changes) {
        for (JSONObject c : courses) {
            if (c.getString("course_id").equals(courseId)) {
                c.putAll(changes);
            }
        }
    }

    // ---- SMS codes ----

    public synchronized String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new String[] {code, String.valueOf(now() + CODE_TTL_MS)});
        return code;
    }

    public synchronized String lastCode(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    /** True when the code is the phone's current, unexpired one; it is then used up. */
    public synchronized boolean useCode(String phone, String code) {
        String[] c = codes.get(phone);
        if (c == null || code == null || !c[0].equals(code.trim()) || Long.parseLong(c[1]) < now()) {
            return false;
        }
        c[1] = "0"; // used up; lastCode still reports it
        return true;
    }

    // ---- files ----

    /** Stores bytes and returns their path under /files/. */
    public synchronized String putFile(String fileName, String type, byte[] bytes) {
        String safe = fileName == null ? "" : fileName.replaceAll(".*[/\\\\]", "")
                .replaceAll("[^A-Za-z0-9._-]", "_");
        if (safe.isEmpty() || safe.startsWith(".")) {
            safe = "file" + safe;
        }
        String path = "upload/" + (++uploadCount) + "/" + safe;
        files.put(path, new StoredFile(type == null ? "application/octet-stream" : type, bytes));
        return path;
    }

    public synchronized StoredFile file(String path) {
        return files.get(path);
    }

    /** The stored file a URL or path like "/files/x/y" or "http://host/files/x/y" points to. */
    public synchronized StoredFile fileAt(String url) {
        int i = url == null ? -1 : url.indexOf("/files/");
        return i < 0 ? null : files.get(url.substring(i + "/files/".length()));
    }

    // ---- app info, event config ----

    public synchronized JSONObject app() {
        return copy(app);
    }

    public synchronized JSONObject config() {
        return copy(config);
    }

    // ---- received logs, events, images ----

    public synchronized void addLogLine(JSONObject line) {
        logLines.add(line);
    }

    public synchronized void addLogUpload(JSONObject upload) {
        logUploads.add(upload);
    }

    public synchronized void addEventBatch(JSONObject batch) {
        eventBatches.add(batch);
    }

    public synchronized void addQaImage(JSONObject image) {
        qaImages.add(image);
    }

    public synchronized List<JSONObject> logLines() {
        return new ArrayList<>(logLines);
    }

    public synchronized List<JSONObject> logUploads() {
        return new ArrayList<>(logUploads);
    }

    public synchronized List<JSONObject> eventBatches() {
        return new ArrayList<>(eventBatches);
    }

    public synchronized List<JSONObject> qaImages() {
        return new ArrayList<>(qaImages);
    }

    /** Counts of what has arrived, for tests. */
    public synchronized JSONObject uploadCounts() {
        int events = 0;
        for (JSONObject b : eventBatches) {
            events += b.getIntValue("events");
        }
        JSONObject o = new JSONObject(true);
        o.put("logFiles", logUploads.size());
        o.put("eventBatches", eventBatches.size());
        o.put("events", events);
        o.put("files", uploadCount);
        o.put("logLines", logLines.size());
        o.put("qaImages", qaImages.size());
        return o;
    }

    private static JSONObject copy(JSONObject o) {
        return JSON.parseObject(o.toJSONString(), Feature.OrderedField);
    }
}
