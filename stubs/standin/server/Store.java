// Stand-in for the app's API server (runs on 127.0.0.1 only): the server's whole state, loaded
// from the seed file /standin/server/seed.json and changed only by the requests it serves.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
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
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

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
    private JSONObject devicePolicies = new JSONObject();
    private final List<JSONObject> tracks = new ArrayList<>();
    private final Map<Integer, Room> rooms = new LinkedHashMap<>(); // by roomid
    private JSONArray faq = new JSONArray();
    private long nextUid = 10001;
    private int uploadCount;
    // live class and playback (seed_live.json)
    private final Map<Integer, JSONObject> coursewares = new LinkedHashMap<>(); // by cw_id
    private final Map<String, String> tmpData = new LinkedHashMap<>(); // uid|key -> stored JSON text
    private final Map<String, int[]> incentives = new LinkedHashMap<>(); // course_id -> {praise, trophies}
    private final Map<String, JSONObject> playbacks = new LinkedHashMap<>(); // course_id -> recording
    private byte[] roomSecret;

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
        tracks.clear();
        rooms.clear();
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
            // the pages a history row opens: the course's report, its homework (a photo input) and homework report
            String[][] pages = {{"report", "<p>" + c.getString("course_report") + "</p>"},
                    {"homework", "<form><input type=\"file\" accept=\"image/*\"></form>"},
                    {"homework_report", "<p>hw_status " + c.getIntValue("hw_status") + "</p>"}};
            for (String[] page : pages) {
                files.put(page[0] + "/" + c.getString("course_id") + ".html", new StoredFile("text/html; charset=utf-8",
                        ("<html><body>" + page[1] + "</body></html>").getBytes(StandardCharsets.UTF_8)));
            }
        }
        config = seed.getJSONObject("config");
        devicePolicies = seed.getJSONObject("device_policies");
        faq = seed.getJSONArray("faq");
        app = seed.getJSONObject("app");
        // size and md5 of the update package come from the stored file it points to.
        StoredFile apk = fileAt(app.getString("app_url"));
        if (apk != null) {
            app.put("size", apk.bytes.length);
            app.put("md5", md5Hex(apk.bytes));
        }
        loadLiveSeed();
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

    /** A new release: the latest version the update check serves. */
    public synchronized void release(String version) {
        app.put("last_version", version);
    }

    public synchronized JSONObject config() {
        return copy(config);
    }

    /** The help centre's questions and answers ({"q", "a"}), in order. */
    public synchronized JSONArray faq() {
        return JSON.parseArray(faq.toJSONString());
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

    // ---- RTC: audio policies, tracking, the classroom ----

    /** The audio policy for a device (brand/model, any case), else the "default" one, else null. */
    public synchronized JSONObject devicePolicy(String brand, String model) {
        JSONObject p = devicePolicies.getJSONObject((brand + "/" + model).toLowerCase());
        if (p == null) {
            p = devicePolicies.getJSONObject("default");
        }
        return p == null ? null : copy(p);
    }

    public synchronized void addTrack(JSONObject track) {
        tracks.add(track);
    }

    public synchronized List<JSONObject> tracks() {
        return new ArrayList<>(tracks);
    }

    /** A classroom: who is in it, what each one is still to receive, the board, what was sent. */
    static final class Room {
        final Map<Long, List<JSONObject>> inboxes = new LinkedHashMap<>();
        final List<JSONObject> board = new ArrayList<>();
        final List<JSONObject> sent = new ArrayList<>();
    }

    /** The course held in this room, or null. */
    public synchronized JSONObject courseInRoom(int roomid) {
        for (JSONObject c : courses) {
            if (c.getIntValue("roomid") == roomid) {
                return copy(c);
            }
        }
        return null;
    }

    /** Puts the user in the room; their inbox starts with the board so far and the end of that sync. */
    public synchronized void enterRoom(int roomid, long uid) {
        Room room = rooms.computeIfAbsent(roomid, k -> new Room());
        List<JSONObject> inbox = new ArrayList<>(room.board);
        JSONObject done = new JSONObject(true);
        done.put("kind", "sync_done");
        inbox.add(done);
        room.inboxes.put(uid, inbox);
    }

    public synchronized void leaveRoom(int roomid, long uid) {
        Room room = rooms.get(roomid);
        if (room != null) {
            room.inboxes.remove(uid);
        }
    }

    /** Takes what the user is to receive; null when the user is not in the room. */
    public synchronized List<JSONObject> takeInbox(int roomid, long uid) {
        Room room = rooms.get(roomid);
        List<JSONObject> inbox = room == null ? null : room.inboxes.get(uid);
        if (inbox == null) {
            return null;
        }
        List<JSONObject> out = new ArrayList<>(inbox);
        inbox.clear();
        if (out.stream().anyMatch(e -> "kickout".equals(e.getString("kind")))) {
            room.inboxes.remove(uid);
        }
        return out;
    }

    /** Something a user in the room sent; false when the user is not in the room. */
    public synchronized boolean addSent(int roomid, long uid, JSONObject event) {
        Room room = rooms.get(roomid);
        if (room == null || !room.inboxes.containsKey(uid)) {
            return false;
        }
        room.sent.add(event);
        return true;
    }

    public synchronized List<JSONObject> sentInRoom(int roomid) {
        Room room = rooms.get(roomid);
        return room == null ? new ArrayList<>() : new ArrayList<>(room.sent);
    }

    /**
     * Delivers an event from the teacher's side to the users in the room (to one of them when "to"
     * is given); pen events also stay on the board for those who enter later.
     */
    public synchronized int deliver(int roomid, JSONObject event) {
        Room room = rooms.computeIfAbsent(roomid, k -> new Room());
        if ("pen".equals(event.getString("kind"))) {
            room.board.add(event);
        }
        long to = event.getLongValue("to");
        int n = 0;
        for (Map.Entry<Long, List<JSONObject>> e : room.inboxes.entrySet()) {
            if (to == 0 || e.getKey() == to) {
                e.getValue().add(event);
                n++;
            }
        }
        return n;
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

    // ---- live class and playback ----

    public static final String SEED_LIVE = "/standin/server/seed_live.json";

    private void loadLiveSeed() {
        coursewares.clear();
        tmpData.clear();
        incentives.clear();
        playbacks.clear();
        roomSecret = new byte[16];
        random.nextBytes(roomSecret);
        JSONObject seed;
        try (InputStream in = Store.class.getResourceAsStream(SEED_LIVE)) {
            if (in == null) {
                throw new IllegalStateException("seed not on the classpath: " + SEED_LIVE);
            }
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Object o : seed.getJSONArray("files")) {
            JSONObject f = (JSONObject) o;
            files.put(f.getString("path"), new StoredFile(f.getString("type"),
                    Base64.getDecoder().decode(f.getString("base64"))));
        }
        for (Object o : seed.getJSONArray("coursewares")) {
            JSONObject cw = (JSONObject) o;
            coursewares.put(cw.getIntValue("cw_id"), cw);
        }
        for (Object o : seed.getJSONArray("tmp_data")) {
            JSONObject t = (JSONObject) o;
            tmpData.put(t.getLongValue("uid") + "|" + t.getString("key"), JSON.toJSONString(t.get("value")));
        }
        for (Object o : seed.getJSONArray("incentives")) {
            JSONObject i = (JSONObject) o;
            incentives.put(i.getString("course_id"),
                    new int[] {i.getIntValue("praise_num"), i.getIntValue("trophies_num")});
        }
        for (Object o : seed.getJSONArray("playbacks")) {
            JSONObject p = (JSONObject) o;
            playbacks.put(p.getString("course_id"), p);
        }
    }

    /** The user's course of that id (course_status recomputed), or null. */
    public synchronized JSONObject courseOf(long uid, String courseId) {
        for (JSONObject c : coursesOf(uid)) {
            if (c.getString("course_id").equals(courseId)) {
                return c;
            }
        }
        return null;
    }

    /** A copy of the courseware, or null. */
    public synchronized JSONObject courseware(int cwId) {
        JSONObject cw = coursewares.get(cwId);
        return cw == null ? null : copy(cw);
    }

    /** The value stored for the user under the key (JSON text), or null. */
    public synchronized String tmpValue(long uid, String key) {
        return tmpData.get(uid + "|" + key);
    }

    /** {praise, trophies} of the course; 0 and 0 until set. */
    public synchronized int[] incentive(String courseId) {
        int[] i = incentives.get(courseId);
        return i == null ? new int[2] : i.clone();
    }

    /** type 1 sets the praise count, type 2 the trophies; false for another type. */
    public synchronized boolean setIncentive(String courseId, int type, int num) {
        if (type != 1 && type != 2) {
            return false;
        }
        incentives.computeIfAbsent(courseId, k -> new int[2])[type - 1] = num;
        return true;
    }

    /** A room token: uid, room and expiry (s), signed with this server's secret. */
    public synchronized String roomToken(long uid, int roomId, long expiresSec) {
        String claims = uid + ":" + roomId + ":" + expiresSec;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(roomSecret, "HmacSHA256"));
            return claims + ":" + Base64.getEncoder().encodeToString(
                    mac.doFinal(claims.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The files of the course's recording, {audio path, note path} under /files/, built from the
     * seed on the first call: note.zip holds <course>.order and <course>.pen, audio.wav is silence
     * of the recording's length. null if the course has no recording.
     */
    public synchronized String[] playbackFiles(String courseId, String baseUrl) {
        JSONObject p = playbacks.get(courseId);
        if (p == null) {
            return null;
        }
        String dir = "playback/" + courseId.replaceAll("[^A-Za-z0-9_-]", "_") + "/";
        if (!files.containsKey(dir + "note.zip")) {
            files.put(dir + "note.zip", new StoredFile("application/zip", noteZip(courseId, p, baseUrl)));
            files.put(dir + "audio.wav", new StoredFile("audio/wav", silentWav(p.getIntValue("audio_seconds"))));
        }
        return new String[] {dir + "audio.wav", dir + "note.zip"};
    }

    private static byte[] noteZip(String courseId, JSONObject p, String baseUrl) {
        StringBuilder order = new StringBuilder();
        for (Object o : p.getJSONArray("order")) {
            JSONArray line = (JSONArray) o;
            JSONObject message = line.getJSONObject(2);
            String url = message.getString("url");
            if (url != null && url.startsWith("/")) {
                message.put("url", baseUrl + url);
            }
            order.append(line.getLongValue(0)).append(' ').append(line.getIntValue(1)).append(' ')
                    .append(message.toJSONString()).append('\n');
        }
        JSONArray pen = p.getJSONArray("pen");
        ByteBuffer penFile = ByteBuffer.allocate(pen.size() * 36).order(ByteOrder.LITTLE_ENDIAN);
        for (Object o : pen) {
            JSONArray event = (JSONArray) o;
            for (int i = 0; i < 9; i++) {
                penFile.putInt(event.getIntValue(i));
            }
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry(courseId + ".order"));
            out.write(order.toString().getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            out.putNextEntry(new ZipEntry(courseId + ".pen"));
            out.write(penFile.array());
            out.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return zip.toByteArray();
    }

    private static byte[] silentWav(int seconds) {
        int rate = 8000;
        int dataSize = seconds * rate * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize);
        b.put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        return b.array();
    }

    private static JSONObject copy(JSONObject o) {
        return JSON.parseObject(o.toJSONString(), Feature.OrderedField);
    }
}
