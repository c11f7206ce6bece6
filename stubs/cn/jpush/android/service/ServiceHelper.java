// Stands in for the push SDK's ServiceHelper (the SDK is not served): only the members the tree calls.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.cache.JLogger;

public class ServiceHelper {
    public static void init() {
    }

    public static void handleIntent(Context context, Intent intent) {
        JLogger.debug("ServiceHelper", "intent " + intent);
    }
}
