// Stands in for the push SDK's AnalyticsPreferences (the SDK is not served): only the members the tree calls.
package cn.jiguang.analytics.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class AnalyticsPreferences {
    private static final AnalyticsPreferences INSTANCE = new AnalyticsPreferences();

    public static AnalyticsPreferences getInstance() { return INSTANCE; }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("push_analytics", Context.MODE_PRIVATE);
    }

    public void putLong(Context context, String key, long value) { prefs(context).edit().putLong(key, value).apply(); }
    public long getLong(Context context, String key, long def) { return prefs(context).getLong(key, def); }
    public void putString(Context context, String key, String value) { prefs(context).edit().putString(key, value).apply(); }
    public String getString(Context context, String key, String def) { return prefs(context).getString(key, def); }
}
