package com.obbelix.xbjtutor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.obbelix.login.ViewIds;
import com.obbelix.login.activity.LoginActivity;
import com.obbelix.student_lib.router.Router;
import com.obbelix.student_lib.widget.CommObbelixDialog;
import com.obbelix.testing.Wait;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ApiServer;

/** What the settings tests share: a fresh stand-in server, logging in, and reading the screen. */
public final class SettingScreens {
    private SettingScreens() {
    }

    /** A fresh server state; the main screen is any Activity until it exists. */
    public static void start() {
        ApiServer.shared();
        get("/_test/reset");
        Router.route("activity://main", Activity.class);
    }

    /**
     * Returns the whole body of a GET to the server. An I/O failure fails the test as an
     * AssertionError.
     */
    public static String get(String path) {
        try (Scanner in = new Scanner(new URL(ApiServer.shared().baseUrl() + path).openStream(), "UTF-8")) {
            // "\A" makes the whole stream one token. An empty body makes next() throw.
            return in.useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The questions and answers the server serves. */
    public static JSONArray servedFaq() {
        // Throws if the body has no data object.
        return JSON.parseObject(get("/faq?app_id=105")).getJSONObject("data").getJSONArray("faq");
    }

    /** Logs in through the login screen, then forgets the screens it started. */
    public static void logIn(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) activity.findViewById(ViewIds.et_input_phone_num)).setText(phone);
        ((TextView) activity.findViewById(ViewIds.et_input_psw)).setText(password);
        activity.findViewById(ViewIds.pb_login).performClick();
        // The login screen finishes only after a successful login.
        Wait.until(activity::isFinishing);
        // Empties the started-activity queue so nextStarted() later sees only what the test itself
        // causes.
        while (nextStarted() != null) {
            // drained
        }
    }

    /** The next activity the app started (from any context), or null. */
    public static Intent nextStarted() {
        // Each call removes the intent it returns, so two calls never see the same start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Text of the app's latest custom toast (CommonUtils.showToast), or null. */
    public static String toast() {
        // Only the latest toast is read. An earlier one cannot be checked after another is shown.
        Toast toast = ShadowToast.getLatestToast();
        // A toast without a comm_tip_msg_tv view throws here.
        return toast == null ? null
                : ((TextView) toast.getView().findViewById(com.obbelix.student_lib.ViewIds.comm_tip_msg_tv)).getText().toString();
    }

    /** The dialog shown last. */
    public static CommObbelixDialog dialog() {
        // The cast fails if the latest dialog is of another type.
        return (CommObbelixDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the left (0) or right (1) button of the dialog shown last. */
    public static void tap(CommObbelixDialog dialog, int button) {
        // Any value other than 0 taps the right button.
        View view = dialog.findViewById(button == 0 ? com.obbelix.student_lib.ViewIds.comm_dialog_left_btn
                : com.obbelix.student_lib.ViewIds.comm_dialog_right_btn);
        view.performClick();
    }
}
