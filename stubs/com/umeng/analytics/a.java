// Stand-in for the analytics SDK's statistics class (not served): only the members this app
// calls. Analytics is an outside service, not rebuilt: page and session calls are only logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class a {
    private static final String TAG = "analytics";
    private static boolean debugLog;

    /** Turns the SDK's own debug log on or off. */
    public static void a(boolean enabled) {
        debugLog = enabled;
    }

    /** A page comes into view. */
    public static void b(String page) {
        log("page start " + page);
    }

    /** A page leaves the view. */
    public static void c(String page) {
        log("page end " + page);
    }

    /** Turns automatic activity tracking on or off; pages are reported by hand here. */
    public static void d(boolean enabled) {
        log("activity tracking " + enabled);
    }

    /** The app goes to the background. */
    public static void e(Context context) {
        log("pause");
    }

    /** The app comes to the foreground. */
    public static void f(Context context) {
        log("resume");
    }

    private static void log(String message) {
        if (debugLog) {
            Log.d(TAG, message);
        }
    }
}
