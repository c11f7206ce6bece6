// Stands in for the push SDK's AliasSetter (the SDK is not served): only the members the tree calls.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

import cn.jpush.android.data.PushMessage;

public class AliasSetter {
    public static void set(Context context, String alias) {
        if (context != null) context.getSharedPreferences("push_alias", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }

    /** Closes the push page showing the message. */
    public static void cancel(Activity activity, PushMessage message, int code) {
        if (activity != null) activity.finish();
    }

    public static int fromCode(int code) {
        return code;
    }
}
