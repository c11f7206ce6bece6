// Stands in for the push SDK's CoreGlobals (the SDK is not served): only the members the tree calls.
package cn.jiguang.core;

public class CoreGlobals {
    public static String appKey;
    public static String sdkName = "";
    public static String sessionId;
    public static long juid;
}
