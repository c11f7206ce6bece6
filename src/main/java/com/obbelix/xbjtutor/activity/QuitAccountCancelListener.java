/*
 * Cancel-button listener for the quit-account dialog on the settings screen: a click records the
 * cancel click as a user event, then closes the dialog and does nothing more.
 */
package com.obbelix.xbjtutor.activity;

import android.content.DialogInterface;

import com.obbelix.student_lib.log.UserEvent;

/**
 * 注销账户取消监听
 */
final class QuitAccountCancelListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    QuitAccountCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserEvent.addEvent("mine_set_quit_account_popup_cancel_click");
        dialog.dismiss();
    }
}
