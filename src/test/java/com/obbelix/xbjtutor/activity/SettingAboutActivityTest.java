/*
 * Exercises the about screen with SettingScreens.start() run before each activity is built. The
 * tests cover the version label and the update check, whose result is an UpdateDialogFragment
 * looked up by its class's simple name. They also cover that dialog surviving recreation, the
 * choices offered after a failed download or install, and the service phone dialog. Dialogs,
 * button taps and started intents are reached through the SettingScreens helpers.
 */
package com.obbelix.xbjtutor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.obbelix.student_lib.ViewIds;
import com.obbelix.student_lib.widget.CommObbelixDialog;
import com.obbelix.testing.Wait;
import com.obbelix.xbjtutor.R;
import com.obbelix.xbjtutor.SettingScreens;
import com.obbelix.xbjtutor.dialog.UpdateDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SettingAboutActivityTest {

    private SettingAboutActivity activity;

    @Before
    public void setUp() {
        SettingScreens.start();
        activity = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();
    }

    private DialogFragment updateDialog() {
        // This returns null until the check's response has shown the dialog, which is why callers
        // wrap it in Wait.until.
        return (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(UpdateDialogFragment.class.getSimpleName());
    }

    private static String text(CommObbelixDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void checkShowsTheServersNewerVersion() {
        assertEquals("当前版本：1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());

        activity.findViewById(R.id.tv_check_version).performClick();
        Wait.until(() -> updateDialog() != null);

        TextView version = (TextView) updateDialog().getDialog().findViewById(R.id.tv_version_name);
        assertEquals("新版本：1.1.0", version.getText().toString());
    }

    @Test
    public void updateDialogKeepsTheVersionWhenTheScreenIsCreatedAgain() {
        // The controller is kept so recreate() can be called later. The activity field is then
        // reassigned because updateDialog() reads the fragment manager of whichever instance the
        // field holds.
        ActivityController<SettingAboutActivity> controller = Robolectric.buildActivity(SettingAboutActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.tv_check_version).performClick();
        Wait.until(() -> updateDialog() != null);

        activity = controller.recreate().get();
        TextView version = (TextView) updateDialog().getDialog().findViewById(R.id.tv_version_name);
        assertEquals("新版本：1.1.0", version.getText().toString());
    }

    @Test
    public void failedDownloadOffersTheBrowserOrANewCheck() {
        activity.findViewById(R.id.tv_check_version).performClick();
        Wait.until(() -> updateDialog() != null);
        updateDialog().dismiss();

        // The download-failure message yields a dialog with retry on the left and browser download
        // on the right. Tapping index 1 takes the right button and opens the apk URL built from
        // the server's base URL.
        SettingAboutActivity.applyUpdateChoice(activity, activity.getString(R.string.version_download_fail));
        CommObbelixDialog dialog = SettingScreens.dialog();
        assertEquals("下载失败，请稍后重试", text(dialog, ViewIds.comm_dialog_message));
        assertEquals("重试", text(dialog, ViewIds.comm_dialog_left_btn));
        assertEquals("浏览器下载", text(dialog, ViewIds.comm_dialog_right_btn));

        SettingScreens.tap(dialog, 1);
        Intent browser = SettingScreens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(ApiServer.shared().baseUrl() + "/files/app/xbjtutor-1.1.0.apk", browser.getDataString());

        // After an install failure, tapping index 0 starts a new check, shown by the update dialog
        // appearing again.
        SettingAboutActivity.applyUpdateChoice(activity, activity.getString(R.string.version_install_fail));
        SettingScreens.tap(SettingScreens.dialog(), 0);
        Wait.until(() -> updateDialog() != null);
    }

    @Test
    public void servicePhoneOpensTheDialerWithTheNumberAfterConfirm() {
        activity.findViewById(R.id.ll_kefu).performClick();
        CommObbelixDialog dialog = SettingScreens.dialog();
        assertEquals("400-000-0000", text(dialog, ViewIds.comm_dialog_message));
        // Index 1 confirms, and the dial intent carries the shown number as a tel: URI.
        SettingScreens.tap(dialog, 1);

        Intent dial = SettingScreens.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void cancelledPhoneCallStartsNothing() {
        activity.findViewById(R.id.ll_kefu).performClick();
        CommObbelixDialog dialog = SettingScreens.dialog();
        // Index 0 cancels, which closes the dialog and starts no activity.
        SettingScreens.tap(dialog, 0);

        assertFalse(dialog.isShowing());
        assertNull(SettingScreens.nextStarted());
    }
}
