/*
 * Confirm-button listener for the quit-account dialog: a click records the confirm click as a user
 * event, closes the dialog, and then calls the held SettingActivity's exitAccount.
 */
package com.obbelix.xbjtutor.activity;

import android.content.DialogInterface;

import com.obbelix.student_lib.log.UserEvent;

/**
 * 注销账户确认监听
 */
final class QuitAccountConfirmListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    QuitAccountConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserEvent.addEvent("mine_set_quit_account_popup_sure_click");
        dialog.dismiss();

        // Called last, after the event is recorded and the dialog is dismissed.
        activity.exitAccount();
    }
}
