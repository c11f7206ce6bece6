// Stands in for the push SDK's JLogger (the SDK is not served): only the members the tree calls.
package cn.jpush.android.cache;

import android.util.Log;

/** Static facade over one JPushLogger. */
public class JLogger {
    private static final JPushLogger LOGGER = new JPushLogger();

    public static void debug(String tag, String msg) { LOGGER.log(Log.DEBUG, tag, msg, null); }
    public static void debug(String tag, String msg, Throwable t) { LOGGER.log(Log.DEBUG, tag, msg, t); }
    public static void detail(String tag, String msg) { LOGGER.log(Log.DEBUG, tag, msg, null); }
    public static void detail(String tag, String msg, Throwable t) { LOGGER.log(Log.DEBUG, tag, msg, t); }
    public static void error(String tag, String msg) { LOGGER.log(Log.ERROR, tag, msg, null); }
    public static void error(String tag, String msg, Throwable t) { LOGGER.log(Log.ERROR, tag, msg, t); }
    public static void errorDetail(String tag, String msg) { LOGGER.log(Log.ERROR, tag, msg, null); }
    public static void errorDetail(String tag, String msg, Throwable t) { LOGGER.log(Log.ERROR, tag, msg, t); }
    public static void errorWithCause(String tag, String msg) { LOGGER.log(Log.ERROR, tag, msg, null); }
    public static void errorWithCause(String tag, String msg, Throwable t) { LOGGER.log(Log.ERROR, tag, msg, t); }
    public static void fatal(String tag, String msg) { LOGGER.log(Log.ASSERT, tag, msg, null); }
    public static void fatal(String tag, String msg, Throwable t) { LOGGER.log(Log.ASSERT, tag, msg, t); }
    public static void info(String tag, String msg) { LOGGER.log(Log.INFO, tag, msg, null); }
    public static void info(String tag, String msg, Throwable t) { LOGGER.log(Log.INFO, tag, msg, t); }
    public static void notice(String tag, String msg) { LOGGER.log(Log.INFO, tag, msg, null); }
    public static void notice(String tag, String msg, Throwable t) { LOGGER.log(Log.INFO, tag, msg, t); }
    public static void severe(String tag, String msg) { LOGGER.log(Log.ERROR, tag, msg, null); }
    public static void severe(String tag, String msg, Throwable t) { LOGGER.log(Log.ERROR, tag, msg, t); }
    public static void trace(String tag, String msg) { LOGGER.log(Log.VERBOSE, tag, msg, null); }
    public static void trace(String tag, String msg, Throwable t) { LOGGER.log(Log.VERBOSE, tag, msg, t); }
    public static void verbose(String tag, String msg) { LOGGER.log(Log.VERBOSE, tag, msg, null); }
    public static void verbose(String tag, String msg, Throwable t) { LOGGER.log(Log.VERBOSE, tag, msg, t); }
    public static void warn(String tag, String msg) { LOGGER.log(Log.WARN, tag, msg, null); }
    public static void warn(String tag, String msg, Throwable t) { LOGGER.log(Log.WARN, tag, msg, t); }
}
