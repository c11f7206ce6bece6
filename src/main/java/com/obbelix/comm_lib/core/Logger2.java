/*
 * Thin wrappers over Android Log that print debug, error and info messages only while the
 * application reports debug mode. They drop null messages and use the class's simple name as the
 * tag when none is given.
 */
package com.obbelix.comm_lib.core;

import android.util.Log;

import com.obbelix.comm_lib.BaseApplication;

public class Logger2 {

    public final static String tag = Logger2.class.getSimpleName();

    /**
     * Checked again on every log call instead of cached, so logging follows the application's
     * current debug flag.
     */
    public static boolean isEnabled() {
        return BaseApplication.getAppContext().isDebug();
    }

    public static void debug(String t, String msg) {
        if (!isEnabled() || msg == null)
            return;
        Log.d(t == null ? tag : t, msg);
    }

    public static void error(String t, String msg) {
        if (!isEnabled() || msg == null)
            return;
        Log.e(t == null ? tag : t, msg);
    }

    public static void info(String t, String msg) {
        if (!isEnabled() || msg == null)
            return;
        Log.i(t == null ? tag : t, msg);
    }

}
