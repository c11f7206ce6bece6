/*
 * Confirm-button listener for logging out: a click closes the dialog, releases LogHelper and then
 * EventLogger, and finally asks the held StudentMainActivity to close all of its pages through
 * clearAllActivity.
 */
package com.obbelix.xbjtutor.activity;

import android.content.DialogInterface;

import com.obbelix.student_lib.log.EventLogger;
import com.obbelix.student_lib.log.LogHelper;

/**
 * 退出确认按键监听，释放日志后关闭所有页面
 */
final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final StudentMainActivity activity;

    LogoutConfirmListener(StudentMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LogHelper.release();
        EventLogger.release();
        // Pages close last, only after the dialog is gone and both loggers have been released.
        activity.clearAllActivity();
    }
}
