/*
 * Dialog button handler that dismisses the dialog and then releases LogHelper and EventLogger. It
 * finishes by clearing all activities through the LoginActivity.
 */
package com.obbelix.login.activity;

import android.content.DialogInterface;

import com.obbelix.student_lib.log.EventLogger;
import com.obbelix.student_lib.log.LogHelper;

/**
 * 关闭对话框，释放日志并清除所有页面
 */

class LogoutClickListener implements DialogInterface.OnClickListener {

    final LoginActivity activity;

    LogoutClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LogHelper.release();
        EventLogger.release();
        // Runs last, after the dialog is dismissed and both loggers have been released.
        activity.clearAllActivity();
    }
}
