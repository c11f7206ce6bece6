// Stands in for the push SDK's SdkInfo (the SDK is not served): only the members the tree calls.
package cn.jiguang.connect;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/** The SDK parts present and their versions (none are registered here, so every value is ""). */
public class SdkInfo {
    private static final SdkInfo INSTANCE = new SdkInfo();
    private static final Map<String, String> VERSIONS = new HashMap<>();
    public static String sdkType = "";

    public static SdkInfo getInstance() { return INSTANCE; }

    public static String getSdkVersion(String type, String def) { return getValue(type, def); }

    public static synchronized void load() { }

    public static synchronized String getValue(String type, String def) {
        String v = VERSIONS.get(type);
        return v == null ? def : v;
    }

    public static void onAction(Context context, String action, long handle, Bundle bundle, Handler handler) {
        android.util.Log.d("push", "action " + action + " on " + handle);
    }

    public static void onConnectionEvent(Context context, long handle, int event) {
        android.util.Log.d("push", "connection event " + event + " on " + handle);
    }
}
