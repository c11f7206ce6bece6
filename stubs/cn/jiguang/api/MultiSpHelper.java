// Stands in for the push SDK's MultiSpHelper (the SDK is not served): only the members the tree calls.
package cn.jiguang.api;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's shared settings, in SharedPreferences. */
public class MultiSpHelper {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("push_sdk_multi", Context.MODE_PRIVATE);
    }

    public static void commitBoolean(Context context, String key, boolean value) { prefs(context).edit().putBoolean(key, value).commit(); }
    public static boolean getBoolean(Context context, String key, boolean def) { return prefs(context).getBoolean(key, def); }
    public static String getString(Context context, String key, String def) { return prefs(context).getString(key, def); }
    public static void commitLong(Context context, String key, long value) { prefs(context).edit().putLong(key, value).commit(); }
}
