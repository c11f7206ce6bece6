/*
 * Confirm button of the update dialog. It opens the download address of the given update through
 * AppUpdater.
 */
package com.obbelix.xbjtutor.activity;

import android.content.DialogInterface;

import com.obbelix.student_lib.bean.UpdateBean;
import com.obbelix.student_lib.helper.AppUpdater;

final class SettingAboutUpdateConfirmListener implements DialogInterface.OnClickListener {
    final SettingAboutActivity activity;
    final UpdateBean.UpdateInfo updateInfo;

    SettingAboutUpdateConfirmListener(SettingAboutActivity activity, UpdateBean.UpdateInfo updateInfo) {
        this.activity = activity;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppUpdater updater = new AppUpdater(null);
        updater.openDownloadUrl(updateInfo);
        // After the download address is opened, a forced update also calls clearAllActivity. An
        // optional update leaves the screens as they are.
        if (updateInfo.isForcedUpdate()) {
            activity.clearAllActivity();
        }
    }
}
