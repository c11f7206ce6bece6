/*
 * Dialog button listener whose click only closes the prompt dialog; it keeps the
 * StudentMainActivity it was created with.
 */
package com.obbelix.xbjtutor.activity;

import android.content.DialogInterface;

/**
 * 提示对话框关闭监听
 */
final class StudentDismissListener implements DialogInterface.OnClickListener {
    final StudentMainActivity activity;

    StudentDismissListener(StudentMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
