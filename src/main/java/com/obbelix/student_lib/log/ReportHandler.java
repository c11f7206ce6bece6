/*
 * Runs LogReporter's upload rounds on the worker looper. For each REPORT_MESSAGE it calls
 * uploadPendingLogs and, unless stopped is set, posts the next message after reportIntervalMillis,
 * which forms the periodic cycle. Other message codes are ignored.
 */
package com.obbelix.student_lib.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ReportHandler extends Handler {

    final LogReporter reporter;

    ReportHandler(LogReporter reporter, Looper looper) {
        super(looper);
        this.reporter = reporter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == LogReporter.REPORT_MESSAGE) {
            reporter.uploadPendingLogs();
            if (!reporter.stopped.get()) {
                reporter.workerHandler.sendEmptyMessageDelayed(LogReporter.REPORT_MESSAGE,
                        reporter.reportIntervalMillis);
            }
        }
    }

}
