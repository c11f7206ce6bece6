/*
 * Dialog button on the about screen. It dismisses the dialog, then starts an update check through
 * the activity.
 */
package com.obbelix.xbjtutor.activity;

import android.content.DialogInterface;

final class SettingAboutDialogListener implements DialogInterface.OnClickListener {
    final SettingAboutActivity activity;

    SettingAboutDialogListener(SettingAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SettingAboutActivity.checkForUpdate(activity);
    }
}
