// Stands in for the push SDK's PushConstants (the SDK is not served): only the members the tree calls.
package cn.jpush.android;

import android.content.Context;

public class PushConstants {
    public static final String SDK_TYPE = "JPUSH";
    public static final String SDK_VERSION = "3.0.0";
    /** The category of the SDK's result broadcasts. */
    public static final String BROADCAST_CATEGORY = "cn.jpush.android.intent.category.RESULT";
    public static Context appContext;

    /** Ready once it has the app's context. */
    public static boolean isReady(Context context) {
        if (context == null) return false;
        if (appContext == null) appContext = context.getApplicationContext();
        return true;
    }
}
