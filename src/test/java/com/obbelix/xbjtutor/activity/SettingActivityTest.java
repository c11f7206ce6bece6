/*
 * Robolectric tests of the settings screen. setUp logs a user in through SettingScreens, then
 * calls SettingActivity.start from a plain host activity. It builds the screen from the Intent
 * that call fired, so the real launch Intent is used. The tests then tap rows and check the
 * log-out dialog, the screen each row opens and the stored play-without-wifi flag.
 */
package com.obbelix.xbjtutor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.obbelix.login.activity.LoginActivity;
import com.obbelix.student_lib.ViewIds;
import com.obbelix.student_lib.config.SettingsManager;
import com.obbelix.student_lib.util.UserManager;
import com.obbelix.student_lib.widget.CommObbelixDialog;
import com.obbelix.xbjtutor.R;
import com.obbelix.xbjtutor.SettingScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SettingActivity activity;

    @Before
    public void setUp() {
        SettingScreens.start();
        SettingScreens.logIn("13800000001", "123456");
        // As the "mine" tab does, from its activity.
        SettingActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        // The Intent fired by start is taken here. Later nextStarted calls in the tests therefore
        // see only what the settings screen itself starts, which is why the cancelled test can
        // expect null.
        Intent started = SettingScreens.nextStarted();
        activity = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
    }

    @Test
    public void confirmedLogOutReturnsToLoginWithNoUser() {
        activity.findViewById(R.id.ll_logout).performClick();
        CommObbelixDialog dialog = SettingScreens.dialog();
        assertTrue(dialog.isShowing());
        // Button index 1 confirms and index 0 cancels, as the two log-out tests show.
        SettingScreens.tap(dialog, 1);

        // Confirming ends the session, finishes the screen and opens LoginActivity.
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), SettingScreens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void cancelledLogOutKeepsTheUser() {
        activity.findViewById(R.id.ll_logout).performClick();
        CommObbelixDialog dialog = SettingScreens.dialog();
        SettingScreens.tap(dialog, 0);

        // Cancel only dismisses the dialog: the user, the screen and the started-activity record
        // are left as they were.
        assertFalse(dialog.isShowing());
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertFalse(activity.isFinishing());
        assertNull(SettingScreens.nextStarted());
    }

    @Test
    public void entriesOpenTheirScreens() {
        // rows and screens are parallel arrays: the row at index i must open the screen at index
        // i, so both need the same length and order.
        int[] rows = {R.id.ll_cache, R.id.ll_about, R.id.ll_qa, R.id.ll_domain};
        Class<?>[] screens = {SettingCacheActivity.class, SettingAboutActivity.class, SettingQAActivity.class,
                DevelopDomainActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // Each click is checked at once, so a row that opens nothing or the wrong screen fails
            // at its own index.
            assertEquals(screens[i].getName(), SettingScreens.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void wifiSwitchStoresPlayWithoutWifi() {
        // The switch is the shared arrow view inside the wifi row, found by the library id
        // comm_fuction_arrow; it starts unselected.
        android.view.View toggle = activity.findViewById(R.id.ll_allow_wifi).findViewById(ViewIds.comm_fuction_arrow);
        assertFalse(toggle.isSelected());
        // Each tap flips the stored flag, so two taps bring it back to false.
        toggle.performClick();
        assertTrue(SettingsManager.getInstance().isPlayWithoutWifi());
        toggle.performClick();
        assertFalse(SettingsManager.getInstance().isPlayWithoutWifi());
    }
}
