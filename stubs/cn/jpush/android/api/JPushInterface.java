// Stand-in for the push SDK's entry class (the SDK is not served and its server can't be had):
// only the members this app calls. No push connection is made; the registration id is one id per
// install, kept in SharedPreferences, as the SDK hands out after registering.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "push_registration";
    public static volatile boolean debugMode;

    /**
     * Only init reads this flag and JLogger ignores it, unlike the SDK's log switch.
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers this install: from then on it has a registration id. */
    public static void init(Context context) {
        String id = getRegistrationID(context);
        if (debugMode) {
            Log.d("push", "registered as " + id);
        }
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
