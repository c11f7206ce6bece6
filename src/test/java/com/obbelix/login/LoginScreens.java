package com.obbelix.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obbelix.login.activity.LoginActivity;
import com.obbelix.student_lib.config.ConfigCache;
import com.obbelix.student_lib.router.Router;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.testing.Wait;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.ApiServer;

/** What the login tests share: a fresh stand-in server, the app's start-up steps, and reading the screen. */
final class LoginScreens {
    private LoginScreens() {
    }

    /** As the app starts: the network client and the routes (main: any Activity until the main screen exists). */
    static void start() {
        // Brings up the shared server before the reset request below.
        ApiServer.shared();
        get("/_test/reset");
        // Robolectric gives each test a new application, so the client is set up again with it.
        // The config cache is cleared so nothing fetched in an earlier test is reused.
        NoHttpManager.init(RuntimeEnvironment.getApplication(), false);
        ConfigCache.getInstance().clearConfigs();
        Router.route("activity://login", LoginActivity.class);
        Router.route("activity://main", Activity.class);
    }

    static String get(String path) {
        try (Scanner in = new Scanner(new URL(ApiServer.shared().baseUrl() + path).openStream(), "UTF-8")) {
            // The "\A" delimiter makes next() return the whole body as one token. An empty body
            // throws NoSuchElementException.
            return in.useDelimiter("\\A").next();
        } catch (IOException e) {
            // An unreachable server fails the test instead of forcing a checked exception on every
            // caller.
            throw new AssertionError(e);
        }
    }

    /** The last SMS code the server sent to the phone. */
    static String lastCode(String phone) {
        return JSON.parseObject(get("/_test/lastCode?phone=" + phone)).getString("code");
    }

    static void type(Activity activity, int viewId, String text) {
        ((TextView) activity.findViewById(viewId)).setText(text);
    }

    /** Text of the app's latest custom toast (CommonUtils.showToast), or null. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null
                : ((TextView) toast.getView().findViewById(com.obbelix.student_lib.ViewIds.comm_tip_msg_tv)).getText().toString();
    }

    /** The next activity the app started (from any context), or null. */
    static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so a second call sees the
        // following start or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs in through the login screen; returns it once the reply has been handled. */
    static LoginActivity logIn(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, ViewIds.et_input_phone_num, phone);
        type(activity, ViewIds.et_input_psw, password);
        // The count is taken before the click, so the wait ends on a new toast and not on one from
        // an earlier login in the same test.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(ViewIds.pb_login).performClick();
        // The reply is handled asynchronously. The wait ends on either outcome: finishing on
        // success, a new toast on failure.
        Wait.until(() -> activity.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return activity;
    }
}
