// Stand-in for the app's API server (runs on 127.0.0.1 only): one handler per API key, each
// answering from the Store. Add a screen's keys by adding a method and a line in all().
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Handlers {

    private Handlers() {
    }

    /** Path key (URL path without the leading "/") to handler. */
    static Map<String, Handler> all() {
        Map<String, Handler> m = new LinkedHashMap<>();
        m.put("login", api(Handlers::login));
        m.put("userInfo", api(Handlers::userInfo));
        m.put("update", api(Handlers::update));
        m.put("classInfo", api(Handlers::classInfo));
        m.put("courseBalance", api(Handlers::courseBalance));
        m.put("resetValidateCode", api(Handlers::resetValidateCode));
        m.put("resetValidate", api(Handlers::resetValidate));
        m.put("forgetPasswd", api(Handlers::forgetPasswd));
        m.put("registValidateCode", api(Handlers::registValidateCode));
        m.put("registValidate", api(Handlers::registValidate));
        m.put("regist", api(Handlers::regist));
        m.put("commonUploadFile", api(Handlers::commonUploadFile));
        m.put("qaImage", api(Handlers::qaImage));
        m.put("log", api(Handlers::log));
        m.put("log_upload", api(Handlers::logUpload));
        m.put("event_upload", Handlers::eventUpload);
        m.put("client.conf", Handlers::clientConf);
        CourseHandlers.register(m);
        m.put("connectClassRoom", api(Handlers::connectClassRoom));
        m.put("getTmpData", api(Handlers::getTmpData));
        m.put("courseFile", api(Handlers::courseFile));
        m.put("getIncentive", api(Handlers::getIncentive));
        m.put("setIncentive", api(Handlers::setIncentive));
        // RTC library: audio policy, tracking, and the classroom the RTC engine connects to.
        m.put("device_policy", Handlers::devicePolicy);
        m.put("track", Handlers::track);
        m.put("rtc_enter", Handlers::rtcEnter);
        m.put("rtc_poll", Handlers::rtcPoll);
        m.put("rtc_send", Handlers::rtcSend);
        m.put("rtc_leave", Handlers::rtcLeave);
        SettingsHandlers.register(m);
        CoursewareHandlers.register(m);
        // For tests only (there is no SMS here).
        m.put("_test/ping", c -> Reply.text("standin"));
        m.put("_test/lastCode", Handlers::testLastCode);
        m.put("_test/uploads", c -> Reply.json(c.store.uploadCounts()));
        m.put("_test/release", c -> {
            c.store.release(c.param("version"));
            return Reply.ok(null);
        });
        m.put("_test/incentive", Handlers::testIncentive);
        m.put("_test/tracks", c -> Reply.json(c.store.tracks()));
        m.put("_test/rtc_push", Handlers::testRtcPush);
        m.put("_test/rtc_sent", c -> Reply.json(c.store.sentInRoom(Integer.parseInt(c.param("rid", "0")))));
        m.put("_test/reset", c -> {
            c.store.reset();
            return Reply.ok(null);
        });
        return m;
    }

    /** Requires the app's common params (app_id=105; cur_version and logid are not checked). */
    static Handler api(Handler h) {
        return c -> "105".equals(c.param("app_id")) ? h.handle(c)
                : Reply.fail(Reply.BAD_REQUEST, "app_id must be 105");
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- login and user ----

    /** phone_no, passwd (MD5 hex as EncryptUtil sends it), registration_id -> LoginBean.UserBean. */
    static Reply login(Call c) {
        String phone = c.param("phone_no");
        String passwd = c.param("passwd");
        if (empty(phone) || empty(passwd)) {
            return Reply.fail(Reply.BAD_REQUEST, "请输入手机号和密码");
        }
        JSONObject u = c.store.userByPhone(phone.trim());
        if (u == null) {
            return Reply.fail(Reply.UNKNOWN_PHONE, "该手机号未注册");
        }
        if (!passwd.trim().equalsIgnoreCase(u.getString("passwd"))) {
            return Reply.fail(Reply.WRONG_PASSWORD, "手机号或密码错误");
        }
        c.login(u.getLongValue("uid"));
        if (!empty(c.param("registration_id"))) {
            c.store.updateUser(u.getString("phone_no"), Map.of("registration_id", c.param("registration_id")));
        }
        JSONObject d = new JSONObject(true);
        for (String k : new String[] {"uid", "phone_no", "nick_name", "age", "grade", "class", "school"}) {
            d.put(k, u.get(k));
        }
        d.put("avatar", c.url(u.getString("avatar")));
        return Reply.ok(d);
    }

    /** Session -> UserInfoBean.DataBean. The key name "userInfo" is a guess (no caller yet). */
    static Reply userInfo(Call c) {
        JSONObject u = c.user();
        if (u == null) {
            return Reply.loggedOut();
        }
        JSONObject d = new JSONObject(true);
        for (String k : new String[] {"uid", "phone_no", "nick_name", "age", "grade", "class", "school",
                "sex", "birth_date", "liberal", "parent_name", "parent_tel", "qq", "xg_name", "xg_phone",
                "create_time", "update_time"}) {
            Object v = u.get(k);
            d.put(k, v == null ? ("sex".equals(k) ? 0 : "") : v);
        }
        d.put("city", u.containsKey("city") ? u.getJSONArray("city") : new JSONArray());
        d.put("avatar", c.url(u.getString("avatar")));
        return Reply.ok(d);
    }

    // ---- app update ----

    /** cur_version -> UpdateBean.UpdateInfo from the stored latest version. */
    static Reply update(Call c) {
        JSONObject app = c.store.app();
        String cur = c.param("cur_version", "0");
        JSONObject d = new JSONObject(true);
        d.put("new", compareVersions(cur, app.getString("last_version")) < 0);
        d.put("forced_update", app.getBooleanValue("forced_update")
                || compareVersions(cur, app.getString("min_version")) < 0);
        d.put("last_version", app.getString("last_version"));
        d.put("min_version", app.getString("min_version"));
        d.put("app_url", c.url(app.getString("app_url")));
        d.put("bin_url", c.url(app.getString("bin_url")));
        d.put("md5", app.getString("md5"));
        d.put("size", app.getIntValue("size"));
        d.put("update_info", app.getJSONArray("update_info"));
        return Reply.ok(d);
    }

    /** Compares dotted versions numerically ("1.0" < "1.1.0"); non-numbers count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "0" : a).trim().split("[.]");
        String[] y = (b == null ? "0" : b).trim().split("[.]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(i < x.length ? x[i] : "0"), number(i < y.length ? y[i] : "0"));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String s) {
        String digits = s.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ---- class info ----

    /** Session -> ClassBean.DataBean: the user's course in class now (course_status 1), else 0. */
    static Reply classInfo(Call c) {
        JSONObject u = c.user();
        if (u == null) {
            return Reply.loggedOut();
        }
        long uid = u.getLongValue("uid");
        JSONObject d = new JSONObject(true);
        d.put("course_status", 0);
        for (JSONObject course : c.store.coursesOf(uid)) {
            if (course.getIntValue("course_status") == 1) {
                d.put("course_id", course.getString("course_id"));
                d.put("course_status", 1);
                d.put("roomid", course.getIntValue("roomid"));
                d.put("course_page", c.url("/page/course?course_id=" + course.getString("course_id")));
                break;
            }
        }
        d.put("schedule_page", c.url("/page/schedule?uid=" + uid));
        d.put("image_hosts", List.of(c.server.baseUrl()));
        return Reply.ok(d);
    }

    // ---- course balance ----

    /**
     * Session -> CourseBalanceBean.DataBean, one period per course: totalPeriod is the user's stored
     * purchase ("total_period"), hasSchedule counts their courses not over yet, freePeriod is what
     * is left unused (total minus the courses that are over) and toSchedule what is left to
     * schedule (total minus every course on record).
     */
    static Reply courseBalance(Call c) {
        JSONObject u = c.user();
        if (u == null) {
            return Reply.loggedOut();
        }
        int total = u.getIntValue("total_period");
        int over = 0;
        int scheduled = 0;
        for (JSONObject course : c.store.coursesOf(u.getLongValue("uid"))) {
            if (course.getIntValue("course_status") == 2) {
                over++;
            } else {
                scheduled++;
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("totalPeriod", total);
        d.put("freePeriod", Math.max(0, total - over));
        d.put("hasSchedule", scheduled);
        d.put("toSchedule", Math.max(0, total - over - scheduled));
        return Reply.ok(d);
    }

    // ---- password reset ----

    /** phone_no: stores a new 6-digit code for a registered phone (read it at /_test/lastCode). */
    static Reply resetValidateCode(Call c) {
        String phone = c.param("phone_no");
        if (empty(phone)) {
            return Reply.fail(Reply.BAD_REQUEST, "请输入手机号");
        }
        if (c.store.userByPhone(phone.trim()) == null) {
            return Reply.fail(Reply.UNKNOWN_PHONE, "该手机号未注册");
        }
        c.store.newCode(phone.trim());
        return Reply.ok(null);
    }

    /** phone_no, validate_code: on a match the phone is verified in the (new if need be) session. */
    static Reply resetValidate(Call c) {
        String phone = c.param("phone_no");
        if (empty(phone) || !c.store.useCode(phone.trim(), c.param("validate_code"))) {
            return Reply.fail(Reply.WRONG_CODE, "验证码错误或已过期");
        }
        c.session(true).verifiedPhone = phone.trim();
        return Reply.ok(null);
    }

    /** passwd, passwd_confirm: new password of the session's verified phone; ends its other sessions. */
    static Reply forgetPasswd(Call c) {
        Store.Session s = c.session(false);
        String phone = s == null ? null : s.verifiedPhone;
        JSONObject u = phone == null ? null : c.store.userByPhone(phone);
        if (u == null) {
            return Reply.fail(Reply.NOT_VERIFIED, "请先验证手机号");
        }
        String passwd = c.param("passwd");
        if (empty(passwd) || !passwd.equals(c.param("passwd_confirm"))) {
            return Reply.fail(Reply.BAD_REQUEST, "两次输入的密码不一致");
        }
        c.store.updateUser(phone, Map.of("passwd", passwd.trim()));
        c.store.endSessions(u.getLongValue("uid"), s);
        s.verifiedPhone = null;
        return Reply.ok(null);
    }

    // ---- registration ----

    /** phone_no: stores a new 6-digit code for a phone not registered yet (read it at /_test/lastCode). */
    static Reply registValidateCode(Call c) {
        String phone = c.param("phone_no");
        if (empty(phone)) {
            return Reply.fail(Reply.BAD_REQUEST, "请输入手机号");
        }
        if (c.store.userByPhone(phone.trim()) != null) {
            return Reply.fail(Reply.PHONE_REGISTERED, "该手机号已注册");
        }
        c.store.newCode(phone.trim());
        return Reply.ok(null);
    }

    /**
     * true_name, grade_type (stage index), grade (index in the stage), phone_no, validate_code: on a
     * code match the (new if need be) session holds the registration until regist.
     */
    static Reply registValidate(Call c) {
        String phone = c.param("phone_no");
        if (empty(phone) || empty(c.param("true_name"))) {
            return Reply.fail(Reply.BAD_REQUEST, "请输入姓名和手机号");
        }
        if (c.store.userByPhone(phone.trim()) != null) {
            return Reply.fail(Reply.PHONE_REGISTERED, "该手机号已注册");
        }
        if (!c.store.useCode(phone.trim(), c.param("validate_code"))) {
            return Reply.fail(Reply.WRONG_CODE, "验证码错误或已过期");
        }
        JSONObject r = new JSONObject(true);
        r.put("phone_no", phone.trim());
        r.put("nick_name", c.param("true_name").trim());
        r.put("grade_type", number(c.param("grade_type", "0")));
        r.put("grade", number(c.param("grade", "0")));
        c.session(true).registration = r;
        return Reply.ok(null);
    }

    /** passwd, passwd_confirm: adds the session's registration as a user with that (encrypted) password. */
    static Reply regist(Call c) {
        Store.Session s = c.session(false);
        JSONObject r = s == null ? null : s.registration;
        if (r == null) {
            return Reply.fail(Reply.NOT_VERIFIED, "请先验证手机号");
        }
        String passwd = c.param("passwd");
        if (empty(passwd) || !passwd.equals(c.param("passwd_confirm"))) {
            return Reply.fail(Reply.BAD_REQUEST, "两次输入的密码不一致");
        }
        if (c.store.addUser(r.getString("phone_no"), passwd.trim(), r) == null) {
            return Reply.fail(Reply.PHONE_REGISTERED, "该手机号已注册");
        }
        s.registration = null;
        return Reply.ok(null);
    }

    // ---- uploads and logs ----

    /** Multipart file part "file" -> data.url serving the stored bytes. */
    static Reply commonUploadFile(Call c) {
        Call.Part f = c.file("file");
        if (f == null) {
            return Reply.fail(Reply.BAD_REQUEST, "缺少文件");
        }
        JSONObject d = new JSONObject(true);
        d.put("url", c.url("/files/" + c.store.putFile(f.filename, f.type, f.bytes)));
        return Reply.ok(d);
    }

    /** img_url, room_id (or a file part) -> stored for the room; data.url. */
    static Reply qaImage(Call c) {
        String url = c.param("img_url");
        Call.Part f = c.file("file");
        if (f != null) {
            url = c.url("/files/" + c.store.putFile(f.filename, f.type, f.bytes));
        }
        if (empty(url)) {
            return Reply.fail(Reply.BAD_REQUEST, "缺少图片");
        }
        JSONObject u = c.user();
        JSONObject rec = new JSONObject(true);
        rec.put("img_url", url);
        rec.put("room_id", c.param("room_id"));
        rec.put("uid", u == null ? null : u.get("uid"));
        rec.put("time", Store.now());
        c.store.addQaImage(rec);
        JSONObject d = new JSONObject(true);
        d.put("url", url);
        return Reply.ok(d);
    }

    /** course_id, code (10 start / 11 end), device_type, info: one course log line. */
    static Reply log(Call c) {
        if (empty(c.param("code"))) {
            return Reply.fail(Reply.BAD_REQUEST, "缺少code");
        }
        JSONObject u = c.user();
        JSONObject rec = new JSONObject(true);
        rec.put("uid", u == null ? null : u.get("uid"));
        for (String k : new String[] {"course_id", "code", "device_type", "info"}) {
            rec.put(k, c.param(k));
        }
        rec.put("time", Store.now());
        c.store.addLogLine(rec);
        return Reply.ok(null);
    }

    /** Multipart log file upload (LogUploader): the fields and the file are stored. */
    static Reply logUpload(Call c) {
        Call.Part f = c.file("file");
        if (f == null) {
            return Reply.fail(Reply.BAD_REQUEST, "缺少文件");
        }
        JSONObject rec = new JSONObject(true);
        for (String k : new String[] {"createTime", "uid", "userName", "platform", "logType", "version",
                "key", "os", "model", "v1", "isSearch", "cur_version", "logid"}) {
            rec.put(k, c.param(k));
        }
        rec.put("fileName", f.filename);
        rec.put("size", f.bytes.length);
        rec.put("bytes", f.bytes);
        c.store.addLogUpload(rec);
        return Reply.ok(null);
    }

    /**
     * Multipart data1 (common args), data2 (key char), data3 (events) as LogUploader.uploadEvent
     * sends them: XOR-decoded with (key | 0x80), gunzipped, stored. Reply {"statusCode":0}.
     */
    static Reply eventUpload(Call c) {
        Call.Part d1 = c.part("data1");
        Call.Part d2 = c.part("data2");
        Call.Part d3 = c.part("data3");
        String keyText = d2 == null ? "" : new String(d2.bytes, StandardCharsets.UTF_8);
        if (d1 == null || d3 == null || keyText.isEmpty()) {
            JSONObject err = new JSONObject(true);
            err.put("statusCode", Reply.BAD_REQUEST);
            err.put("msg", "data1, data2 and data3 are required");
            return Reply.json(err);
        }
        int key = keyText.charAt(0) | 0x80;
        String body = decodeEvents(d3.bytes, key);
        List<String> lines = new ArrayList<>();
        for (String line : body.split("\n")) {
            if (!line.trim().isEmpty()) {
                lines.add(line);
            }
        }
        JSONObject rec = new JSONObject(true);
        rec.put("header", decodeEvents(d1.bytes, key));
        rec.put("events", lines.size());
        rec.put("lines", lines);
        rec.put("time", Store.now());
        c.store.addEventBatch(rec);
        JSONObject ok = new JSONObject(true);
        ok.put("statusCode", 0);
        return Reply.json(ok);
    }

    private static String decodeEvents(byte[] data, int key) {
        byte[] b = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            b[i] = (byte) (data[i] ^ key);
        }
        if (b.length > 1 && (b[0] & 0xff) == 0x1f && (b[1] & 0xff) == 0x8b) {
            try {
                b = Call.gunzip(b);
            } catch (Exception e) {
                // keep the decoded bytes as they are
            }
        }
        return new String(b, StandardCharsets.UTF_8);
    }

    /** The event reporter's remote config (java properties) from the seed's config object. */
    static Reply clientConf(Call c) {
        JSONObject cfg = c.store.config();
        List<String> servers = new ArrayList<>();
        servers.add(c.server.baseUrl() + "/event_upload");
        JSONArray extra = cfg.getJSONArray("servers");
        if (extra != null) {
            for (Object s : extra) {
                servers.add(c.url(String.valueOf(s)));
            }
        }
        Object nets = cfg.get("mobileNetworkAllowed");
        StringBuilder sb = new StringBuilder("# event reporter config (stand-in server)\n");
        sb.append("mobileNetworkAllowed=")
          .append(nets instanceof JSONArray ? String.join(",", ((JSONArray) nets).toJavaList(String.class))
                  : nets == null ? "" : nets).append('\n');
        for (String k : new String[] {"sleepTime", "scanInterval", "discardInterval", "maxFileSize", "blockSize"}) {
            if (cfg.containsKey(k)) {
                sb.append(k).append('=').append(cfg.getString(k)).append('\n');
            }
        }
        sb.append("servers=").append(String.join(",", servers)).append('\n');
        return Reply.text(sb.toString());
    }

    // ---- live class and playback ----

    /** The logged-in user's course of the course_id parameter, or null. */
    private static JSONObject myCourse(Call c, JSONObject user) {
        String courseId = c.param("course_id");
        return empty(courseId) ? null : c.store.courseOf(user.getLongValue("uid"), courseId.trim());
    }

    /** Makes every "url", "cover", "back" and "definition_url" of the tree absolute. */
    private static void absoluteUrls(Call c, Object node) {
        if (node instanceof JSONObject) {
            JSONObject o = (JSONObject) node;
            for (String k : o.keySet()) {
                Object v = o.get(k);
                if (v instanceof String && (k.equals("url") || k.equals("cover") || k.equals("back")
                        || k.equals("definition_url"))) {
                    o.put(k, c.url((String) v));
                } else {
                    absoluteUrls(c, v);
                }
            }
        } else if (node instanceof JSONArray) {
            for (Object v : (JSONArray) node) {
                absoluteUrls(c, v);
            }
        }
    }

    /**
     * course_id, rtc_sdk_data: the room of the user's course in class now (course_status 1) ->
     * ConnectRoomBean.DataBean: roomid, uid, tid, vid, course_grade, rtc_info (Base64 of the media
     * servers and a Base64 room token signed by this server) and couserware_info (the courseware).
     */
    static Reply connectClassRoom(Call c) {
        JSONObject u = c.user();
        if (u == null) {
            return Reply.loggedOut();
        }
        JSONObject course = myCourse(c, u);
        if (course == null) {
            return Reply.fail(Reply.NOT_FOUND, "课程不存在");
        }
        int status = course.getIntValue("course_status");
        if (status != 1) {
            return Reply.fail(Reply.BAD_REQUEST, status == 0 ? "课程尚未开始" : "课程已结束");
        }
        JSONObject cw = c.store.courseware(course.getIntValue("cw_id"));
        if (cw == null) {
            return Reply.fail(Reply.NOT_FOUND, "课件不存在");
        }
        absoluteUrls(c, cw);
        int roomId = course.getIntValue("roomid");
        long uid = u.getLongValue("uid");
        JSONObject rtc = new JSONObject(true);
        rtc.put("audio_server_ip", "127.0.0.1");
        rtc.put("audio_server_port", c.server.port());
        rtc.put("video_server_ip", "127.0.0.1");
        rtc.put("video_server_port", c.server.port());
        String token = c.store.roomToken(uid, roomId, course.getLongValue("end_time"));
        rtc.put("token", Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8)));
        JSONObject d = new JSONObject(true);
        d.put("roomid", roomId);
        d.put("uid", uid);
        d.put("tid", course.getIntValue("tid"));
        // The video channel is the room's own.
        d.put("vid", roomId);
        d.put("course_grade", course.getIntValue("grade"));
        d.put("rtc_info", Base64.getEncoder().encodeToString(rtc.toJSONString().getBytes(StandardCharsets.UTF_8)));
        d.put("couserware_info", cw);
        return Reply.ok(d);
    }

    /** key (value is not read): the value stored for the user under the key, Base64 of its JSON, or "". */
    static Reply getTmpData(Call c) {
        JSONObject u = c.user();
        if (u == null) {
            return Reply.loggedOut();
        }
        if (empty(c.param("key"))) {
            return Reply.fail(Reply.BAD_REQUEST, "缺少key");
        }
        String value = c.store.tmpValue(u.getLongValue("uid"), c.param("key").trim());
        JSONObject d = new JSONObject(true);
        d.put("value", value == null ? ""
                : Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8)));
        return Reply.ok(d);
    }

    /**
     * course_id: the recording of the user's finished course (course_status 2) -> {audio, note}
     * URLs, both "" when the course was not recorded.
     */
    static Reply courseFile(Call c) {
        JSONObject u = c.user();
        if (u == null) {
            return Reply.loggedOut();
        }
        JSONObject course = myCourse(c, u);
        if (course == null) {
            return Reply.fail(Reply.NOT_FOUND, "课程不存在");
        }
        if (course.getIntValue("course_status") != 2) {
            return Reply.fail(Reply.BAD_REQUEST, "课程尚未结束");
        }
        String[] paths = c.store.playbackFiles(course.getString("course_id"), c.server.baseUrl());
        JSONObject d = new JSONObject(true);
        d.put("audio", paths == null ? "" : c.url("/files/" + paths[0]));
        d.put("note", paths == null ? "" : c.url("/files/" + paths[1]));
        return Reply.ok(d);
    }

    /** course_id -> {course_id, praise_num, trophies_num} of the user's course. */
    static Reply getIncentive(Call c) {
        JSONObject u = c.user();
        if (u == null) {
            return Reply.loggedOut();
        }
        JSONObject course = myCourse(c, u);
        if (course == null) {
            return Reply.fail(Reply.NOT_FOUND, "课程不存在");
        }
        return Reply.ok(incentiveOf(course.getString("course_id"), c.store.incentive(course.getString("course_id"))));
    }

    /** course_id, type (1 praise, 2 trophies), num: the course's new count of that type. */
    static Reply setIncentive(Call c) {
        JSONObject u = c.user();
        if (u == null) {
            return Reply.loggedOut();
        }
        JSONObject course = myCourse(c, u);
        if (course == null) {
            return Reply.fail(Reply.NOT_FOUND, "课程不存在");
        }
        int type;
        int num;
        try {
            type = Integer.parseInt(c.param("type", "").trim());
            num = Integer.parseInt(c.param("num", "").trim());
        } catch (NumberFormatException e) {
            return Reply.fail(Reply.BAD_REQUEST, "type和num须为整数");
        }
        if (num < 0 || !c.store.setIncentive(course.getString("course_id"), type, num)) {
            return Reply.fail(Reply.BAD_REQUEST, "type须为1或2，num不能为负");
        }
        return Reply.ok(null);
    }

    private static JSONObject incentiveOf(String courseId, int[] counts) {
        JSONObject d = new JSONObject(true);
        d.put("course_id", courseId);
        d.put("praise_num", counts[0]);
        d.put("trophies_num", counts[1]);
        return d;
    }

    // ---- test endpoints ----

    /** course_id -> the course's praise and trophies counts. */
    static Reply testIncentive(Call c) {
        String courseId = c.param("course_id", "").trim();
        return Reply.json(incentiveOf(courseId, c.store.incentive(courseId)));
    }

    /** phone -> {"phone":..., "code":...}: the last SMS code sent to the phone (null if none). */
    static Reply testLastCode(Call c) {
        String phone = c.param("phone", "").trim();
        JSONObject d = new JSONObject(true);
        d.put("phone", phone);
        d.put("code", c.store.lastCode(phone));
        return Reply.json(d);
    }

    // ---- RTC ----

    /** Raw JSON {"b": brand, "m": model} -> {"code":0,"param":Base64(policy JSON)}; code 1 without a policy. */
    static Reply devicePolicy(Call c) {
        JSONObject device = JSON.parseObject(new String(c.body, StandardCharsets.UTF_8));
        JSONObject policy = device == null ? null : c.store.devicePolicy(device.getString("b"), device.getString("m"));
        JSONObject r = new JSONObject(true);
        r.put("code", policy == null ? 1 : 0);
        if (policy != null) {
            r.put("param", Base64.getEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8)));
        }
        return Reply.json(r);
    }

    /** A tracking item (raw JSON with ver, order_id, body) is kept -> {"code":0}; code 1 if unreadable. */
    static Reply track(Call c) {
        JSONObject item;
        try {
            item = JSON.parseObject(new String(c.body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            item = null;
        }
        if (item == null || item.getJSONObject("body") == null) {
            return Reply.json(Map.of("code", 1));
        }
        c.store.addTrack(item);
        return Reply.json(Map.of("code", 0));
    }

    /**
     * rid, uid (token not checked) -> {"code":0,"rid","tid","teacher","role":2} for the student of
     * the course held in that room; 404 for an unknown room, 403 for someone else's course.
     */
    static Reply rtcEnter(Call c) {
        int rid = Integer.parseInt(c.param("rid", "0"));
        long uid = Long.parseLong(c.param("uid", "0"));
        JSONObject course = c.store.courseInRoom(rid);
        JSONObject r = new JSONObject(true);
        if (course == null) {
            r.put("code", 404);
        } else if (course.getLongValue("uid") != uid) {
            r.put("code", 403);
        } else {
            c.store.enterRoom(rid, uid);
            r.put("code", 0);
            r.put("rid", rid);
            r.put("tid", course.getLongValue("tid"));
            r.put("teacher", course.getString("true_name"));
            r.put("role", 2);
        }
        return Reply.json(r);
    }

    /** rid, uid -> {"code":0,"events":[...]} (what the user is to receive); 404 when not in the room. */
    static Reply rtcPoll(Call c) {
        List<JSONObject> events = c.store.takeInbox(Integer.parseInt(c.param("rid", "0")), Long.parseLong(c.param("uid", "0")));
        JSONObject r = new JSONObject(true);
        r.put("code", events == null ? 404 : 0);
        r.put("events", events == null ? new JSONArray() : events);
        return Reply.json(r);
    }

    /** rid, uid, kind (message|pen), to, prio, data (Base64) -> {"code":0}; 404 when not in the room. */
    static Reply rtcSend(Call c) {
        JSONObject e = new JSONObject(true);
        e.put("kind", c.param("kind"));
        e.put("from", Long.parseLong(c.param("uid", "0")));
        e.put("to", Long.parseLong(c.param("to", "0")));
        e.put("prio", Integer.parseInt(c.param("prio", "0")));
        e.put("data", c.param("data", ""));
        boolean in = c.store.addSent(Integer.parseInt(c.param("rid", "0")), e.getLongValue("from"), e);
        return Reply.json(Map.of("code", in ? 0 : 404));
    }

    static Reply rtcLeave(Call c) {
        c.store.leaveRoom(Integer.parseInt(c.param("rid", "0")), Long.parseLong(c.param("uid", "0")));
        return Reply.json(Map.of("code", 0));
    }

    /**
     * For tests, the teacher's side: rid, kind (message|pen|kickout|del_user|disconnect), from,
     * to (0 = everyone), prio, data (Base64) -> {"delivered": n}.
     */
    static Reply testRtcPush(Call c) {
        JSONObject e = new JSONObject(true);
        e.put("kind", c.param("kind"));
        e.put("from", Long.parseLong(c.param("from", "0")));
        e.put("to", Long.parseLong(c.param("to", "0")));
        e.put("prio", Integer.parseInt(c.param("prio", "0")));
        e.put("data", c.param("data", ""));
        return Reply.json(Map.of("delivered", c.store.deliver(Integer.parseInt(c.param("rid", "0")), e)));
    }
}
