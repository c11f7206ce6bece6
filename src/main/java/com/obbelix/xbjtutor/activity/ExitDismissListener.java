/*
 * Dialog button listener whose click only closes the dialog it belongs to; it keeps a reference to
 * the StudentMainActivity it was built for.
 */
package com.obbelix.xbjtutor.activity;

import android.content.DialogInterface;

/**
 * 对话框取消监听
 */
final class ExitDismissListener implements DialogInterface.OnClickListener {
    final StudentMainActivity activity;

    ExitDismissListener(StudentMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
