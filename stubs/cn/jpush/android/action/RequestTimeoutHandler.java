// Stands in for the push SDK's RequestTimeoutHandler (the SDK is not served): only the members the tree calls.
package cn.jpush.android.action;

import android.content.Context;

import cn.jpush.android.cache.JLogger;

public class RequestTimeoutHandler {
    private static RequestTimeoutHandler instance;

    public static synchronized RequestTimeoutHandler getInstance(Context context) {
        if (instance == null) instance = new RequestTimeoutHandler();
        return instance;
    }

    public void onTimeout(long rid) {
        JLogger.warn("RequestTimeoutHandler", "request " + rid + " timed out");
    }
}
