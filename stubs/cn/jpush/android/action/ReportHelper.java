// Stands in for the push SDK's ReportHelper (the SDK is not served): only the members the tree calls.
package cn.jpush.android.action;

import android.content.Context;

import cn.jpush.android.cache.JLogger;

public class ReportHelper {
    /** Message receipts: logged (no report server is reachable). */
    public static void report(String messageId, int code, Context context) {
        JLogger.debug("ReportHelper", "report " + messageId + " code " + code);
    }
}
