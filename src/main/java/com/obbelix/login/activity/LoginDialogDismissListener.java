/*
 * Dialog button handler that only dismisses the dialog it was clicked in; onClick never reads the
 * kept LoginActivity.
 */
package com.obbelix.login.activity;

import android.content.DialogInterface;

/**
 * 提示框按钮事件
 */

class LoginDialogDismissListener implements DialogInterface.OnClickListener {

    final LoginActivity activity;

    LoginDialogDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
