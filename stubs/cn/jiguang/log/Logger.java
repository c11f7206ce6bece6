// Stands in for the push SDK's Logger (the SDK is not served): only the members the tree calls.
package cn.jiguang.log;

import android.util.Log;

/** Static facade over one SdkLogger. */
public class Logger {
    private static final SdkLogger LOGGER = new SdkLogger();

    public static void d(String tag, String msg) { LOGGER.log(Log.DEBUG, tag, msg, null); }
    public static void d(String tag, String msg, Throwable t) { LOGGER.log(Log.DEBUG, tag, msg, t); }
    public static void dd(String tag, String msg) { LOGGER.log(Log.DEBUG, tag, msg, null); }
    public static void dd(String tag, String msg, Throwable t) { LOGGER.log(Log.DEBUG, tag, msg, t); }
    public static void e(String tag, String msg) { LOGGER.log(Log.ERROR, tag, msg, null); }
    public static void e(String tag, String msg, Throwable t) { LOGGER.log(Log.ERROR, tag, msg, t); }
    public static void ee(String tag, String msg) { LOGGER.log(Log.ERROR, tag, msg, null); }
    public static void ee(String tag, String msg, Throwable t) { LOGGER.log(Log.ERROR, tag, msg, t); }
    public static void i(String tag, String msg) { LOGGER.log(Log.INFO, tag, msg, null); }
    public static void i(String tag, String msg, Throwable t) { LOGGER.log(Log.INFO, tag, msg, t); }
    public static void v(String tag, String msg) { LOGGER.log(Log.VERBOSE, tag, msg, null); }
    public static void v(String tag, String msg, Throwable t) { LOGGER.log(Log.VERBOSE, tag, msg, t); }
    public static void w(String tag, String msg) { LOGGER.log(Log.WARN, tag, msg, null); }
    public static void w(String tag, String msg, Throwable t) { LOGGER.log(Log.WARN, tag, msg, t); }
    public static void ww(String tag, String msg) { LOGGER.log(Log.WARN, tag, msg, null); }
    public static void ww(String tag, String msg, Throwable t) { LOGGER.log(Log.WARN, tag, msg, t); }
}
