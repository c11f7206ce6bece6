// Stand-in for the NoHttp library (not served), written for this project: only the members this app calls.
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {

    private static volatile boolean debug;
    private static volatile String tag = "NoHttp";

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static void setTag(String logTag) {
        tag = logTag;
    }

    static void d(String message) {
        if (debug) {
            Log.d(tag, message);
        }
    }
}
