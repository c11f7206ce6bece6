/*
 * Runs an EventReporter's periodic round on the given looper. For each report message it scans
 * events when the reporter is not stopped and has fewer than 10 retries, and it always cleans
 * expired logs. It then posts the next report message after the sleep time unless an upload is in
 * progress. Other message codes are ignored.
 */
package com.obbelix.student_lib.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PeriodicUploadHandler extends Handler {

    final EventReporter manager;

    PeriodicUploadHandler(EventReporter manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == EventReporter.getMsgReport()) {
            if (!EventReporter.isStopped(manager) && EventReporter.getRetryCount(manager) < 10) {
                if (EventReporter.isServerSwitchRequired(manager)) {
                    EventReporter.setServerSwitchRequired(manager, true);
                }
                EventReporter.scanEvents(manager);

            }
            EventReporter.cleanExpiredLogs(manager);
            if (!EventReporter.getUploading(manager).get()) {
                EventReporter.getHandler(manager).sendEmptyMessageDelayed(EventReporter.getMsgReport(),
                        EventReporter.getSleepTime(manager));
            }
        }
    }

}
