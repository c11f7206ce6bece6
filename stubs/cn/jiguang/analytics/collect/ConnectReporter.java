// Stands in for the push SDK's ConnectReporter (the SDK is not served): only the members the tree calls.
package cn.jiguang.analytics.collect;

import android.content.Context;

/** Connection reports: nothing is collected here beyond the log line. */
public class ConnectReporter {
    public static void report(Context context) {
        android.util.Log.d("push", "connected");
    }
}
