// Stands in for the push SDK's Logger2 (the SDK is not served): only the members the tree calls.
package cn.jiguang.log;

import android.util.Log;

/** Static facade over one SdkLogger. */
public class Logger2 {
    private static final SdkLogger LOGGER = new SdkLogger();

    public static void alert(String tag, String msg) { LOGGER.log(Log.ASSERT, tag, msg, null); }
    public static void alert(String tag, String msg, Throwable t) { LOGGER.log(Log.ASSERT, tag, msg, t); }
    public static void debug(String tag, String msg) { LOGGER.log(Log.DEBUG, tag, msg, null); }
    public static void debug(String tag, String msg, Throwable t) { LOGGER.log(Log.DEBUG, tag, msg, t); }
    public static void debugDetail(String tag, String msg) { LOGGER.log(Log.DEBUG, tag, msg, null); }
    public static void debugDetail(String tag, String msg, Throwable t) { LOGGER.log(Log.DEBUG, tag, msg, t); }
    public static void debugInternal(String tag, String msg) { LOGGER.log(Log.DEBUG, tag, msg, null); }
    public static void debugInternal(String tag, String msg, Throwable t) { LOGGER.log(Log.DEBUG, tag, msg, t); }
    public static void error(String tag, String msg) { LOGGER.log(Log.ERROR, tag, msg, null); }
    public static void error(String tag, String msg, Throwable t) { LOGGER.log(Log.ERROR, tag, msg, t); }
    public static void errorDetail(String tag, String msg) { LOGGER.log(Log.ERROR, tag, msg, null); }
    public static void errorDetail(String tag, String msg, Throwable t) { LOGGER.log(Log.ERROR, tag, msg, t); }
    public static void errorInternal(String tag, String msg) { LOGGER.log(Log.ERROR, tag, msg, null); }
    public static void errorInternal(String tag, String msg, Throwable t) { LOGGER.log(Log.ERROR, tag, msg, t); }
    public static void i(String tag, String msg) { LOGGER.log(Log.INFO, tag, msg, null); }
    public static void i(String tag, String msg, Throwable t) { LOGGER.log(Log.INFO, tag, msg, t); }
    public static void info(String tag, String msg) { LOGGER.log(Log.INFO, tag, msg, null); }
    public static void info(String tag, String msg, Throwable t) { LOGGER.log(Log.INFO, tag, msg, t); }
    public static void infoDetail(String tag, String msg) { LOGGER.log(Log.INFO, tag, msg, null); }
    public static void infoDetail(String tag, String msg, Throwable t) { LOGGER.log(Log.INFO, tag, msg, t); }
    public static void infoInternal(String tag, String msg) { LOGGER.log(Log.INFO, tag, msg, null); }
    public static void infoInternal(String tag, String msg, Throwable t) { LOGGER.log(Log.INFO, tag, msg, t); }
    public static void log(String tag, String msg) { LOGGER.log(Log.INFO, tag, msg, null); }
    public static void log(String tag, String msg, Throwable t) { LOGGER.log(Log.INFO, tag, msg, t); }
    public static void notice(String tag, String msg) { LOGGER.log(Log.INFO, tag, msg, null); }
    public static void notice(String tag, String msg, Throwable t) { LOGGER.log(Log.INFO, tag, msg, t); }
    public static void verbose(String tag, String msg) { LOGGER.log(Log.VERBOSE, tag, msg, null); }
    public static void verbose(String tag, String msg, Throwable t) { LOGGER.log(Log.VERBOSE, tag, msg, t); }
    public static void verboseInternal(String tag, String msg) { LOGGER.log(Log.VERBOSE, tag, msg, null); }
    public static void verboseInternal(String tag, String msg, Throwable t) { LOGGER.log(Log.VERBOSE, tag, msg, t); }
    public static void warn(String tag, String msg) { LOGGER.log(Log.WARN, tag, msg, null); }
    public static void warn(String tag, String msg, Throwable t) { LOGGER.log(Log.WARN, tag, msg, t); }
    public static void warnDetail(String tag, String msg) { LOGGER.log(Log.WARN, tag, msg, null); }
    public static void warnDetail(String tag, String msg, Throwable t) { LOGGER.log(Log.WARN, tag, msg, t); }
    public static void warnInternal(String tag, String msg) { LOGGER.log(Log.WARN, tag, msg, null); }
    public static void warnInternal(String tag, String msg, Throwable t) { LOGGER.log(Log.WARN, tag, msg, t); }
}
