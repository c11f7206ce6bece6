package com.obbelix.xbjtutor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obbelix.login.ViewIds;
import com.obbelix.login.activity.LoginActivity;
import com.obbelix.student_lib.config.ConfigCache;
import com.obbelix.student_lib.router.Router;
import com.obbelix.testing.Wait;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.ApiServer;

/** What the courseware and evaluation tests share: a fresh stand-in server, a logged-in user, the screen. */
final class CoursewareScreens {
    private CoursewareScreens() {
    }

    /** A fresh server state, the routes login needs (main: any Activity), and user 10001 logged in. */
    static void startLoggedIn() {
        // Starts the shared server first, so that the reset call can reach it.
        ApiServer.shared();
        get("/_test/reset");
        // Drops config values left behind by earlier tests in this JVM.
        ConfigCache.getInstance().clearConfigs();
        Router.route("activity://login", LoginActivity.class);
        Router.route("activity://main", Activity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(ViewIds.et_input_phone_num)).setText("13800000001");
        ((TextView) login.findViewById(ViewIds.et_input_psw)).setText("123456");
        login.findViewById(ViewIds.pb_login).performClick();
        // Login finishes itself on a successful reply, which arrives on the looper that Wait.until
        // idles.
        Wait.until(login::isFinishing);
        // Empties the queue of started activities, so a test's nextStarted() sees only the starts
        // it causes itself.
        while (nextStarted() != null) {
            // the screens login opened
        }
    }

    static String url(String path) {
        return ApiServer.shared().baseUrl() + path;
    }

    static String get(String path) {
        // \A makes the whole reply one token. An empty reply makes next() throw
        // NoSuchElementException.
        try (Scanner in = new Scanner(new URL(url(path)).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The stored course (with its evaluation, once there is one). */
    static JSONObject course(String courseId) {
        return JSON.parseObject(get("/_test/course?course_id=" + courseId));
    }

    /** The next activity the app started (from any context), or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Text of the app's latest custom toast (CommonUtils.showToast), or null. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads only the app's custom toasts: the text comes from comm_tip_msg_tv inside the
        // toast's view.
        return toast == null ? null
                : ((TextView) toast.getView().findViewById(com.obbelix.student_lib.ViewIds.comm_tip_msg_tv)).getText().toString();
    }

    /** Like Wait.until, for waits longer than its 15 s (the stage poll sleeps 30 s). */
    static void waitUntil(BooleanSupplier condition, int seconds) {
        // The long factor widens seconds before the product, so 45 s gives 45_000_000_000 ns
        // without int overflow.
        long endNanos = System.nanoTime() + seconds * 1_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > endNanos) {
                throw new AssertionError("timed out after " + seconds + " s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // 50 ms between checks: fewer rounds than Wait's 10 ms over a long wait.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
