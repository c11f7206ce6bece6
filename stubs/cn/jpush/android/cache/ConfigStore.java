// Stands in for the push SDK's ConfigStore (the SDK is not served): only the members the tree calls.
package cn.jpush.android.cache;

import android.content.Context;

public class ConfigStore {
    public static String getString(Context context, String key, String def) {
        return context.getSharedPreferences("push_config", Context.MODE_PRIVATE).getString(key, def);
    }
}
