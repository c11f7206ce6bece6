package com.obbelix.comm_lib;

import android.app.Application;

/**
 * The app's Application base: keeps the running instance so that code without a Context can
 * reach the application context. getInstance, getAppContext, AppContext and getContext are the
 * names its callers use for that one instance.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, the static getters return null, e.g. in a ContentProvider's onCreate,
        // which runs before the Application's.
        instance = this;
    }

    /**
     * Debug builds return true; it turns on the debug logs of Logger2 and of the network client.
     */
    public boolean isDebug() {
        return false;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static BaseApplication getAppContext() {
        return instance;
    }

    public static BaseApplication AppContext() {
        return instance;
    }

    public static BaseApplication getContext() {
        return instance;
    }
}
