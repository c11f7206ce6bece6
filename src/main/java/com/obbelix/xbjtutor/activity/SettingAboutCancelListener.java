/*
 * Cancel button of the service-phone dialog on the about screen. It logs the cancel click and
 * dismisses the dialog without dialing.
 */
package com.obbelix.xbjtutor.activity;

import android.content.DialogInterface;

import com.obbelix.student_lib.log.UserEvent;

final class SettingAboutCancelListener implements DialogInterface.OnClickListener {
    final SettingAboutActivity activity;

    SettingAboutCancelListener(SettingAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserEvent.addEvent("mine_set_aboutxuebajun_servicephone_cancel_click");
        dialog.dismiss();
    }
}
