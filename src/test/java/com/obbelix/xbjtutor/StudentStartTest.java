/*
 * Tests the app's start path against the server, which is reset before each test. logIn logs in
 * through LoginManager with a listener that raises a flag when the request finishes, then returns
 * the screen the login started. afterSplash builds the cover screen, runs the main looper 3.5 s
 * ahead and returns what the cover started. The tests check three things: the splash leads to
 * login when no user is stored; after a login the splash leads to the main screen, whose to-do
 * list fills with two rows; and an update dialog appears for a served release 1.1.0 but not for
 * 1.0.
 */
package com.obbelix.xbjtutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.obbelix.comm_lib.util.EncryptUtil;
import com.obbelix.login.activity.LoginActivity;
import com.obbelix.student_lib.login.LoginListener;
import com.obbelix.student_lib.login.LoginManager;
import com.obbelix.student_lib.widget.CommObbelixDialog;
import com.obbelix.testing.Wait;
import com.obbelix.xbjtutor.activity.CoverActivity;
import com.obbelix.xbjtutor.activity.StudentMainActivity;

import java.net.URL;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StudentStartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Opening and closing the stream is enough to send the reset request; the body is not
        // read.
        new URL(ApiServer.shared().baseUrl() + "/_test/reset").openStream().close();
    }

    /** Logs in the way the app does and returns the main screen the login starts. */
    private Intent logIn() {
        // A one-element array lets the anonymous listener set a flag that the lambda in Wait.until
        // can read.
        boolean[] done = new boolean[1];
        LoginManager.setListener(new LoginListener() {
            @Override
            public void onRequestStarted() {
            }

            @Override
            public void onRequestFinished() {
                done[0] = true;
            }

            @Override
            public void onLoginSucceeded() {
            }

            @Override
            public void onLoginFailed() {
            }
        });
        // The password is passed encrypted, as the app's own login does.
        LoginManager.getInstance().login(app, "13800000001", EncryptUtil.encrypt("123456"));
        Wait.until(() -> done[0]);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The splash fades for 3 s, then starts the next screen. */
    private Intent afterSplash() {
        CoverActivity cover = Robolectric.buildActivity(CoverActivity.class).setup().get();
        // 3500 ms covers the 3 s fade with a margin, so the cover has started its next screen by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        return shadowOf(cover).getNextStartedActivity();
    }

    @Test
    public void withoutAStoredUserTheSplashLeadsToLogin() {
        // Robolectric gives each test a fresh application, and this test does not log in, so no
        // user is stored.
        assertEquals(LoginActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void withAValidSessionTheSplashLeadsToTheMainScreenAndItsToDoList() {
        assertEquals(StudentMainActivity.class.getName(), logIn().getComponent().getClassName());
        Intent main = afterSplash();
        assertEquals(StudentMainActivity.class.getName(), main.getComponent().getClassName());

        // Done before the main screen is built, so any bindService it calls gets the pen service's
        // binder.
        Pens.bindableService();
        Activity screen = Robolectric.buildActivity(StudentMainActivity.class, main).setup().get();
        RecyclerView todo = (RecyclerView) screen.findViewById(R.id.rv_list);
        // The list is filled after a request, so the test waits for the two rows this user has on
        // the server.
        Wait.until(() -> todo.getAdapter().getItemCount() == 2);
    }

    @Test
    public void anUpdateIsOfferedOnlyWhenTheServedVersionIsNewer() throws Exception {
        logIn();
        Pens.bindableService();
        new URL(ApiServer.shared().baseUrl() + "/_test/release?version=1.0").openStream().close();
        Robolectric.buildActivity(StudentMainActivity.class).setup();
        // There is no condition to wait for when nothing should appear, so the test runs the main
        // looper 50 times, 20 ms apart (about 1 s), to let the version check finish.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(ShadowDialog.getLatestDialog());

        new URL(ApiServer.shared().baseUrl() + "/_test/release?version=1.1.0").openStream().close();
        Robolectric.buildActivity(StudentMainActivity.class).setup();
        // With 1.1.0 served, the main screen shows its update dialog.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof CommObbelixDialog);
    }
}
