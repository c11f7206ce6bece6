/*
 * Robolectric tests of the screen that picks the server domain. Each test starts with a user
 * logged in through SettingScreens. It then drives the url input, the preset rows and the confirm
 * button. Afterwards it checks what reached SettingsManager and UserManager, and which activity
 * was started next. A valid save must end the session and hand over to LoginActivity, while a
 * refused one must leave all of that state as it was.
 */
package com.obbelix.xbjtutor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obbelix.login.activity.LoginActivity;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.config.SettingsManager;
import com.obbelix.student_lib.util.UserManager;
import com.obbelix.xbjtutor.R;
import com.obbelix.xbjtutor.SettingScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DevelopDomainActivityTest {

    private DevelopDomainActivity activity;

    @Before
    public void setUp() {
        SettingScreens.start();
        // The login must happen before the activity is built. The saved-domain test expects
        // isLoggedIn to go from true to false, and the refused test expects it to stay true.
        SettingScreens.logIn("13800000001", "123456");
        // setup() runs the activity through create, start and resume, so its views are laid out
        // and clickable when each test begins.
        activity = Robolectric.buildActivity(DevelopDomainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        ApiHelper.setBaseUrl(null);
    }

    private String text(int id) {
        // Every id read here is cast to TextView; a view of another type would throw
        // ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void presetsFillTheInput() {
        // Before any tap, the input already holds the value under key url_10002, which is also the
        // second preset row's label.
        assertEquals(ApiHelper.resolveConfigValue("url_10002"), text(R.id.url_input));
        int[] presets = {R.id.domain_one, R.id.domain_two, R.id.domain_three, R.id.domain_four};
        for (int i = 0; i < presets.length; i++) {
            // i runs from 0 to 3, so the four rows map to keys url_10001 through url_10004; the
            // fifth row is not compared with a config key.
            assertEquals(ApiHelper.resolveConfigValue("url_1000" + (i + 1)), text(presets[i]));
        }
        // Tapping a preset copies its label into the input, checked here with the fifth row.
        activity.findViewById(R.id.domain_five).performClick();
        assertEquals(text(R.id.domain_five), text(R.id.url_input));
    }

    @Test
    public void savedDomainIsStoredAndLogsOutToLogin() {
        // The stand-in server under another name.
        ((TextView) activity.findViewById(R.id.url_input)).setText(" http://localhost:18089 ");
        activity.findViewById(R.id.confirm_button).performClick();

        assertEquals("http://localhost:18089", SettingsManager.getInstance().getDomain());
        // A successful save logs out, finishes this screen and starts LoginActivity, all within
        // the one click.
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), SettingScreens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void emptyOrNonHttpDomainIsRefused() {
        ((TextView) activity.findViewById(R.id.url_input)).setText("  ");
        // A value of spaces only gets the empty-input toast, not the format toast.
        activity.findViewById(R.id.confirm_button).performClick();
        assertEquals("请先填写域名", SettingScreens.toast());

        ((TextView) activity.findViewById(R.id.url_input)).setText("ftp://localhost");
        // A non-empty value with a scheme other than http is refused with the format toast
        // instead.
        activity.findViewById(R.id.confirm_button).performClick();
        assertEquals("域名格式填写错误", SettingScreens.toast());

        // Neither refused attempt changes anything: the domain stays empty, the user stays logged
        // in, the screen stays open and nothing is started.
        assertEquals("", SettingsManager.getInstance().getDomain());
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertFalse(activity.isFinishing());
        assertNull(SettingScreens.nextStarted());
    }
}
