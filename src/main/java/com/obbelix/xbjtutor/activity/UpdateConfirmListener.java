/*
 * Confirm-button listener for the app update dialog: a click closes the dialog and opens the
 * download URL for the held update info through a new AppUpdater. When the update is forced, it
 * then clears all of the activity's pages.
 */
package com.obbelix.xbjtutor.activity;

import android.content.DialogInterface;

import com.obbelix.student_lib.bean.UpdateBean;
import com.obbelix.student_lib.helper.AppUpdater;

/**
 * APP升级确认按键监听
 */
final class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final StudentMainActivity activity;
    final UpdateBean.UpdateInfo updateInfo;

    UpdateConfirmListener(StudentMainActivity activity, UpdateBean.UpdateInfo updateInfo) {
        this.activity = activity;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new AppUpdater(null).openDownloadUrl(updateInfo);
        // Runs after the download URL is opened. An optional update leaves the pages open, so the
        // user returns to the app.
        if (updateInfo.isForcedUpdate()) {
            activity.clearAllActivity();
        }
    }
}
