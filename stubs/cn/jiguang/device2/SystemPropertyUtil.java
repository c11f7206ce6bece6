// Stands in for the push SDK's SystemPropertyUtil (the SDK is not served): only the members the tree calls.
package cn.jiguang.device2;

import android.content.Context;

/** Reads android.os.SystemProperties (a hidden platform class) by reflection. */
public class SystemPropertyUtil {
    public static String getSystemProperty(Context context, String key) {
        return getSystemProperty(context, key, "");
    }

    public static String getSystemProperty(Context context, String key, String def) {
        if (key == null || key.isEmpty()) return def;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Object v = c.getMethod("get", String.class, String.class).invoke(null, key, def);
            return v == null ? def : (String) v;
        } catch (Throwable t) {
            return def;
        }
    }
}
