// Stands in for the push SDK's ConfigHelper (the SDK is not served): only the members the tree calls.
package cn.jpush.android;

import android.content.Context;

public class ConfigHelper {
    /** The push time window the app set, or null for all day. */
    public static String getPushTime(Context context) {
        return context.getSharedPreferences("push_config", Context.MODE_PRIVATE).getString("push_time", null);
    }
}
