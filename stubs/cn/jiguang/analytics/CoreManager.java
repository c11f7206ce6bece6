// Stands in for the push SDK's CoreManager (the SDK is not served): only the members the tree calls.
package cn.jiguang.analytics;

import android.content.Context;

import cn.jiguang.core.CoreContext;

public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    public static CoreManager getInstance() { return INSTANCE; }

    public void init(Context context) {
        if (context != null && CoreContext.appContext == null) CoreContext.appContext = context.getApplicationContext();
    }
}
