package com.obbelix.xbjtutor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obbelix.xbjtutor.activity.CoverActivity;

import java.time.Duration;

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
 * -Dphone=.. -Dpassword=.. it types them into the login screen and presses the login button,
 * as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        ApiServer.shared();
        // Robolectric runs no service by itself: the host binds the app to its pen service.
        Pens.bindableService();
        Activity screen = Robolectric.buildActivity(CoverActivity.class).setup().get();
        for (int step = 0; step < 6 && screen != null; step++) {
            print(screen);
            if (screen.getClass().getSimpleName().equals("LoginActivity") && System.getProperty("phone") != null) {
                type(screen, "et_input_phone_num", System.getProperty("phone"));
                type(screen, "et_input_psw", System.getProperty("password"));
                screen.findViewById(id("pb_login")).performClick();
            }
            screen = next(screen);
        }
    }

    /** Runs the app until it starts another screen; null when it stays on this one. */
    private static Activity next(Activity current) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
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
