package cn.renrador.utils;

import android.util.Log;

/**
 * Debug lines of the pen views, under the tag the caller gives.
 */
public class LogUtil {

    public static void show(String tag, String message) {
        // Logs at debug level, with the tag and message passed to Log unchanged.
        Log.d(tag, message);
    }
}
