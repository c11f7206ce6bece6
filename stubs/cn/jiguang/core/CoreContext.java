// Stands in for the push SDK's CoreContext (the SDK is not served): only the members the tree calls.
package cn.jiguang.core;

import android.content.Context;

public class CoreContext {
    public static Context appContext;
}
