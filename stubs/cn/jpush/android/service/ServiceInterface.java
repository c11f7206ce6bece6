// Stands in for the push SDK's ServiceInterface (the SDK is not served): only the members the tree calls.
package cn.jpush.android.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/** The push service's switches, kept in SharedPreferences, and the tag/alias requests it sends. */
public class ServiceInterface {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("push_service", Context.MODE_PRIVATE);
    }

    public static boolean isPaused(Context context) { return prefs(context).getBoolean("paused", false); }

    public static boolean isStopped(Context context) { return prefs(context).getBoolean("stopped", false); }

    public static boolean isPushStopped(Context context) { return cn.jiguang.core.config.SdkConfig.isServiceStopped(context) || isStopped(context); }

    /** Keeps the alias and tags of the request rid, to be sent on the connection. */
    public static void a(Context context, String alias, ArrayList<String> tags, long rid) {
        prefs(context).edit().putString("alias_" + rid, alias).putString("tags_" + rid, tags == null ? "" : android.text.TextUtils.join(",", tags)).apply();
    }
}
