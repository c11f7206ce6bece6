// Stand-in for the app's API server (runs on 127.0.0.1 only): one HTTP reply, and the app's
// JSON envelope {"statusCode":0,"msg":"","success":true,"data":{...}} (see bean/BBObject).
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Reply {

    /** Envelope status codes: 0 is success, 102 makes the app log out; the others are errors. */
    public static final int OK = 0;
    public static final int BAD_REQUEST = 101;
    public static final int LOGGED_OUT = 102;
    public static final int WRONG_PASSWORD = 201;
    public static final int UNKNOWN_PHONE = 202;
    public static final int WRONG_CODE = 203;
    public static final int NOT_VERIFIED = 204;
    public static final int PHONE_REGISTERED = 205;
    public static final int NOT_FOUND = 404;
    public static final int SERVER_ERROR = 500;

    final int status;
    final String type;
    final byte[] body;
    final List<String[]> headers = new ArrayList<>();

    private Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    /** Success envelope; null data becomes {}. */
    public static Reply ok(Object data) {
        return envelope(OK, "", data == null ? new JSONObject() : data);
    }

    /** Error envelope (success false, no data). */
    public static Reply fail(int statusCode, String msg) {
        return envelope(statusCode, msg, null);
    }

    public static Reply loggedOut() {
        return fail(LOGGED_OUT, "登录已失效，请重新登录");
    }

    public static Reply envelope(int statusCode, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("statusCode", statusCode);
        o.put("msg", msg == null ? "" : msg);
        o.put("success", statusCode == OK);
        if (data != null) {
            o.put("data", data);
        }
        return json(o);
    }

    /** Any JSON body, HTTP 200. */
    public static Reply json(Object value) {
        String text = JSON.toJSONString(value, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect);
        return bytes("application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply text(String text) {
        return bytes("text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String type, byte[] body) {
        return new Reply(200, type, body);
    }

    /** HTTP 404 with an error envelope. */
    public static Reply notFound(String what) {
        Reply env = fail(NOT_FOUND, "not found: " + what);
        return new Reply(404, env.type, env.body);
    }

    /** HTTP 500 with an error envelope. */
    public static Reply serverError(Throwable t) {
        Reply env = fail(SERVER_ERROR, "stand-in server error: " + t);
        return new Reply(500, env.type, env.body);
    }

    public Reply header(String name, String value) {
        headers.add(new String[] {name, value});
        return this;
    }
}
