/*
 * Checks the login screen against the test server through LoginScreens. Each test starts from a
 * reset server and freshly registered routes, then drives the screen by typing into its fields and
 * clicking the login button. Results are read from the shared UserManager, the latest toast and
 * the application's next started activity. A successful login must store the user and move to the
 * main route. A refused one must leave all three untouched.
 */
package com.obbelix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.login.activity.LoginActivity;
import com.obbelix.student_lib.util.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
// The manifest's StudentApplication is not in the build yet (see the pom's excludes).
@Config(application = BaseApplication.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        // Runs before every test so that server data, the network client, the config cache and
        // routes from an earlier test cannot carry over.
        LoginScreens.start();
    }

    @Test
    public void goodPasswordStoresTheUserOpensMainAndClosesLogin() {
        LoginActivity activity = LoginScreens.logIn("13800000001", "123456");

        assertTrue(activity.isFinishing());
        assertEquals("10001", UserManager.getInstance().getUserId());
        assertEquals("13800000001", UserManager.getInstance().getLoginPhone());
        assertEquals(Activity.class.getName(), LoginScreens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNoUser() {
        LoginActivity activity = LoginScreens.logIn("13800000001", "654321");

        // The toast shows the server's reply message for a wrong password, unchanged.
        assertEquals("手机号或密码错误", LoginScreens.toast());
        assertFalse(activity.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertNull(LoginScreens.nextStarted());
    }

    @Test
    public void emptyOrMalformedPhoneIsRefusedBeforeAnyRequest() {
        // The screen is built directly rather than through logIn, because logIn returns after the
        // first toast and this test checks two clicks.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = activity.findViewById(ViewIds.pb_login);
        LoginScreens.type(activity, ViewIds.et_input_psw, "123456");
        // performClick ignores the disabled state, so the click listener still runs. Its phone
        // check shows the first of the two counted toasts, for the empty phone.
        assertFalse(button.isEnabled());
        button.performClick();
        LoginScreens.type(activity, ViewIds.et_input_phone_num, "1380000000a");
        button.performClick();
        // Flushes the main looper so both toasts have been shown before they are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(activity.getString(ResourceIds.wrong_phone_num), LoginScreens.toast());
        assertFalse(activity.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertNull(LoginScreens.nextStarted());
    }
}
