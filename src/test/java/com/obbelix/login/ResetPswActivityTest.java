/*
 * Drives the password reset for the seed user 13800000002. The test requests an SMS code, checks
 * it and sets a new password. It then confirms the user is logged in and sent to the main route,
 * and that the server now refuses the old password and accepts the new one. Because the test
 * changes server data, the reset runs again after it as well as before.
 */
package com.obbelix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.login.activity.ResetPswActivity;
import com.obbelix.student_lib.util.UserManager;
import com.obbelix.student_lib.widget.ObbelixEditText;
import com.obbelix.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ResetPswActivityTest {

    private static final String PHONE = "13800000002";

    @Before
    public void setUp() {
        LoginScreens.start();
    }

    /** The seed user's password is back to 654321 for the tests that follow. */
    @After
    public void tearDown() {
        // The same reset endpoint that LoginScreens.start calls, here run after the test.
        LoginScreens.get("/_test/reset");
    }

    @Test
    public void resetPasswordLogsInAndOnlyTheNewOneWorks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPswActivity.class)
                .putExtra("from_setting", false);
        ResetPswActivity reset = Robolectric.buildActivity(ResetPswActivity.class, intent).setup().get();
        LoginScreens.type(reset, ViewIds.et_input_phone_num, PHONE);
        reset.findViewById(ViewIds.tv_get_verify_code).performClick();
        // The phone field locks once the code request has succeeded, so the wait ends only after a
        // code exists to be read.
        Wait.until(() -> ((ObbelixEditText) reset.findViewById(ViewIds.et_input_phone_num)).getLocked());
        LoginScreens.type(reset, ViewIds.et_input_verify_code, LoginScreens.lastCode(PHONE));
        reset.findViewById(ViewIds.pb_judge_verify_code).performClick();
        // The new-password fields exist only after the code check passes; until then findViewById
        // returns null.
        Wait.until(() -> reset.findViewById(ViewIds.et_input_new_psw) != null);

        LoginScreens.type(reset, ViewIds.et_input_new_psw, "new654321");
        LoginScreens.type(reset, ViewIds.et_repeat_new_psw, "new654321");
        reset.findViewById(ViewIds.pb_reset_psw).performClick();
        Wait.until(() -> UserManager.getInstance().isLoggedIn());

        assertEquals("10002", UserManager.getInstance().getUserId());
        assertEquals(Activity.class.getName(), LoginScreens.nextStarted().getComponent().getClassName());
        // With the old password, logIn returns on the error toast and the screen stays unfinished.
        // Each logIn counts toasts from its own starting point, so the earlier toasts do not
        // matter.
        assertFalse(LoginScreens.logIn(PHONE, "654321").isFinishing());
        assertTrue(LoginScreens.logIn(PHONE, "new654321").isFinishing());
    }
}
