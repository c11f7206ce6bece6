package com.obbelix.testing;

import static org.junit.Assert.assertTrue;

import com.obbelix.comm_lib.util.EncryptUtil;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.bean.LoginBean;
import com.obbelix.student_lib.web.ApiRequest;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.student_lib.web.core.ResponseCallback;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import standin.server.ApiServer;

/**
 * A logged-in session of the app with a stand-in server of its own, and reads of that server's
 * test paths. The server runs on a free port, not on the shared 18089, so that test runs of other
 * checkouts, which reset the shared server's state, cannot reach it.
 */
public final class Session {
    private static ApiServer server;

    private Session() {
    }

    /**
     * This JVM's (class loader's) own stand-in server, started on first use. The shared one is
     * started too: the RTC library's fixed addresses (audio policy, tracking) point at it.
     */
    public static synchronized ApiServer server() {
        // Synchronized, with a null check: one server per class loader, even when several threads
        // ask for it at once.
        if (server == null) {
            // Called only to start the shared server; its return value is not needed here.
            ApiServer.shared();
            // Port 0 lets the system pick a free port, and baseUrl() then carries the port it
            // picked.
            server = ApiServer.start(0);
        }
        return server;
    }

    /** Points the app back at the configured server. */
    public static void end() {
        ApiHelper.setBaseUrl(null);
    }

    /**
     * finished is set by onFinish, and login() waits on it. ok is set only by onResponse, so a
     * failed login finishes with ok still false.
     */
    private static final class LoginReply extends ResponseCallback<LoginBean> {
        boolean ok;
        boolean finished;

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            finished = true;
        }

        @Override
        public void onResponse(LoginBean object) {
            ok = true;
        }
    }

    /** Points the app at this server and logs the seed's first user (13800000001) in. */
    public static void login() {
        ApiHelper.setBaseUrl(server().baseUrl());
        Map<String, String> params = new HashMap<>();
        params.put("phone_no", "13800000001");
        params.put("passwd", EncryptUtil.encrypt("123456"));
        LoginReply reply = new LoginReply();
        NoHttpManager.addRequest(new ApiRequest(ApiHelper.buildRequestUrl("login"), params, reply));
        // The reply comes on the main looper, which Wait.until idles; without it, finished would
        // never turn true.
        Wait.until(() -> reply.finished);
        assertTrue(reply.ok);
    }

    /** GET of a server path such as "/_test/incentive?course_id=C1001"; the reply's text. */
    public static String get(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + pathAndQuery)
                    .openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            // Rethrown unchecked, so an unreachable server fails the test and callers need no
            // throws clause.
            throw new AssertionError(e);
        }
    }

    /** The teacher's side sends a classroom message (JSON) into the room, URL-encoded Base64 as the classroom relays it. */
    public static void teacherSays(int room, long teacher, String message) {
        get("/_test/rtc_push?rid=" + room + "&kind=message&from=" + teacher + "&data="
                + URLEncoder.encode(Base64.getEncoder().encodeToString(message.getBytes(StandardCharsets.UTF_8)),
                        StandardCharsets.UTF_8));
    }
}
