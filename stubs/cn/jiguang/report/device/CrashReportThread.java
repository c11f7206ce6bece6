// Stands in for the push SDK's CrashReportThread (the SDK is not served): only the members the tree calls.
package cn.jiguang.report.device;

import android.content.Context;

import cn.jiguang.connect.ReportSender;

import org.json.JSONObject;

/** Sends the cached crash records, then drops the cache once they are sent. */
public class CrashReportThread extends Thread {
    private final CrashHandler handler;

    public CrashReportThread(CrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Context context = CrashHandler.getContextOf(handler);
        if (context == null || !CrashHandler.tryLockOf(handler, context)) return;
        try {
            JSONObject report = CrashHandler.buildReport(context);
            if (report != null && ReportSender.send(context, report)) {
                CrashHandler.deleteCache(context);
            }
        } finally {
            CrashHandler.releaseLockOf(handler);
        }
    }
}
