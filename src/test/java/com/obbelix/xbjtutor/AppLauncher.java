package com.obbelix.xbjtutor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obbelix.login.activity.LoginActivity;
import com.obbelix.xbjtutor.activity.CoverActivity;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ApiServer;

/**
 * The start command (see README): Robolectric hosts the app. It starts the stand-in API server,
 * launches the manifest's launcher activity under the manifest's Application, lets the looper and
 * the clock run, and prints every screen the app reaches with the texts it shows. With
 * -Dphone=.. -Dpassword=.. it types them into the login screen and presses the login button, and
 * with -Dtaps=text,text,.. it taps the views showing those texts one after the other, as a user
 * would, printing the screen after each tap.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        ApiServer.shared();
        // Robolectric runs no service by itself: the host binds the app to its pen service.
        Pens.bindableService();
        Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("taps", "").split(",")));
        taps.remove("");
        Activity screen = Robolectric.buildActivity(CoverActivity.class).setup().get();
        print(screen);
        screen = next(screen);
        while (screen != null) {
            print(screen);
            boolean acted = true;
            if (screen instanceof LoginActivity && System.getProperty("phone") != null) {
                type(screen, "et_input_phone_num", System.getProperty("phone"));
                type(screen, "et_input_psw", System.getProperty("password"));
                screen.findViewById(id("pb_login")).performClick();
            } else if (taps.isEmpty()) {
                acted = false;
            } else if (!tap(screen.getWindow().getDecorView(), taps.poll())) {
                return;
            }
            Activity started = next(screen);
            if (started == null && !acted) {
                return;
            }
            screen = started != null ? started : screen;
        }
    }

    /** Taps the first shown view that shows this text (or its nearest clickable parent), as a user would. */
    private static boolean tap(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the app until it starts another screen; null when it stays on this one. */
    private static Activity next(Activity current) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started == null) {
                started = shadowOf(current).getNextStartedActivity();
            }
            if (started != null && started.getComponent() != null) {
                try {
                    Class<? extends Activity> type = Class.forName(started.getComponent().getClassName())
                            .asSubclass(Activity.class);
                    Activity screen = Robolectric.buildActivity(type, started).setup().get();
                    for (int j = 0; j < 50; j++) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                        Thread.sleep(20);
                    }
                    return screen;
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    private static void type(Activity screen, String idName, String text) {
        ((EditText) screen.findViewById(id(idName))).setText(text);
    }

    private static void print(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getName() + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
