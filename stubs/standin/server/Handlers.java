// Stand-in for the app's API server (runs on 127.0.0.1 only): one handler per API key, each
// answering from the Store. Add a screen's keys by adding a method and a line in all().
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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
        CoursewareHandlers.register(m);
        // For tests only (there is no SMS here).
        m.put("_test/ping", c -> Reply.text("standin"));
        m.put("_test/lastCode", Handlers::testLastCode);
        m.put("_test/uploads", c -> Reply.json(c.store.uploadCounts()));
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

    // ---- test endpoints ----

    /** phone -> {"phone":..., "code":...}: the last SMS code sent to the phone (null if none). */
    static Reply testLastCode(Call c) {
        String phone = c.param("phone", "").trim();
        JSONObject d = new JSONObject(true);
        d.put("phone", phone);
        d.put("code", c.store.lastCode(phone));
        return Reply.json(d);
    }
}
