// Stands in for the push SDK's BaseLogger (the SDK is not served): only the members the tree calls.
package cn.jiguang.api;

import android.util.Log;

/** Writes to the platform log under the SDK's common tag. */
public abstract class BaseLogger {
    public abstract String getCommonTag();

    public void log(int priority, String tag, String msg, Throwable t) {
        String common = getCommonTag();
        String fullTag = (common == null || common.isEmpty()) ? tag : common + tag;
        if (fullTag == null || fullTag.isEmpty()) fullTag = "push";
        String text = msg == null ? "" : msg;
        if (t != null) text = text + '\n' + Log.getStackTraceString(t);
        Log.println(priority, fullTag, text);
    }
}
