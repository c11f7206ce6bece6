/*
 * Walks the sign-up flow end to end against the test server. RegistActivity collects a name,
 * phone, grade and SMS code, then starts RegistPswActivity, which sets the password and logs the
 * new account in. Robolectric does not launch started activities, so the test rebuilds the second
 * screen from the captured intent. The last check logs in again through LoginScreens.logIn, so the
 * account must exist on the server and not only in UserManager.
 */
package com.obbelix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.login.activity.RegistActivity;
import com.obbelix.login.activity.RegistPswActivity;
import com.obbelix.student_lib.util.UserManager;
import com.obbelix.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RegistActivityTest {

    /**
     * The new account's phone. The same value is used for the server's lastCode lookup, the
     * UserManager check and the final login.
     */
    private static final String PHONE = "13900000009";

    @Before
    public void setUp() {
        LoginScreens.start();
    }

    @Test
    public void registeredAccountIsLoggedInAndCanLogInAgain() {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        LoginScreens.type(regist, ViewIds.et_input_true_name, "张小明");
        LoginScreens.type(regist, ViewIds.et_input_phone_num, PHONE);
        // the grade row opens the grade dialog; its first stage and grade are picked
        regist.findViewById(ViewIds.rl_select_grade).requestFocus();
        // Idling lets the dialog's fragment transaction commit, so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        regist.getSupportFragmentManager().findFragmentByTag("GradeSelectDialog").getView()
                .findViewById(ViewIds.grade_select_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("一年级", ((TextView) regist.findViewById(ViewIds.tv_select_grade)).getText().toString());

        TextView getCode = (TextView) regist.findViewById(ViewIds.tv_get_verify_code);
        getCode.performClick();
        // The code button turns disabled once the request has gone out. Waiting for that makes
        // sure the server has issued a code before lastCode reads it.
        Wait.until(() -> !getCode.isEnabled());
        LoginScreens.type(regist, ViewIds.et_input_verify_code, LoginScreens.lastCode(PHONE));
        ((CheckBox) regist.findViewById(ViewIds.login_user_protocol_checkbox)).setChecked(true);
        // With name, phone, grade, code and protocol checkbox all set, the register button must be
        // enabled.
        assertTrue(regist.findViewById(ViewIds.loading_btn_regist).isEnabled());
        regist.findViewById(ViewIds.loading_btn_regist).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        Wait.until(() -> shadowOf(regist).peekNextStartedActivity() != null);

        Intent next = shadowOf(regist).getNextStartedActivity();
        // Building from the captured intent carries over whatever extras RegistActivity put on it.
        RegistPswActivity psw = Robolectric.buildActivity(RegistPswActivity.class, next).setup().get();
        LoginScreens.type(psw, ViewIds.et_input_new_psw, "abc123");
        LoginScreens.type(psw, ViewIds.et_repeat_new_psw, "abc123");
        psw.findViewById(ViewIds.loading_btn_register).performClick();
        // The login state is set only after the server accepts the new password.
        Wait.until(() -> UserManager.getInstance().isLoggedIn());

        assertEquals(PHONE, UserManager.getInstance().getPhoneNo());
        assertEquals(Activity.class.getName(), LoginScreens.nextStarted().getComponent().getClassName());
        // This login through the login screen finishes only if the server stored abc123 for this
        // phone.
        assertTrue(LoginScreens.logIn(PHONE, "abc123").isFinishing());
    }
}
