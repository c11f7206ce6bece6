// Stands in for the push SDK's ServiceBinder (the SDK is not served): only the members the tree calls.
package cn.jpush.android.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import cn.jpush.android.cache.JLogger;

public class ServiceBinder {
    public static IBinder binder;
    private static ServiceBinder instance;
    private final Context context;

    private ServiceBinder(Context context) {
        this.context = context;
    }

    public static synchronized ServiceBinder getInstance(Context context) {
        if (instance == null) instance = new ServiceBinder(context == null ? null : context.getApplicationContext());
        return instance;
    }

    public static void handleBundle(Bundle bundle) {
        JLogger.debug("ServiceBinder", "bundle " + bundle);
    }

    public void runAction(Bundle bundle, Handler handler) {
        JLogger.debug("ServiceBinder", "action " + bundle);
    }

    public void handleEvent() {
        JLogger.debug("ServiceBinder", "event");
    }
}
