package cn.renrador.utils.log;

import android.util.Log;

/**
 * Log lines of the pen drawing views, under one tag unless a tag is given.
 */
public class CLog {
    private static final String TAG = "renrador";

    public static void d(Object message) {
        // String.valueOf lets any object be logged; a null message logs as "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void v(String message) {
        Log.v(TAG, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
