// Stands in for the push SDK's SdkGlobals (the SDK is not served): only the members the tree calls.
package cn.jiguang.core;

public class SdkGlobals {
    public static String appKey;
    public static String sdkTag = "";
    public static boolean serviceInPackageProcess;
}
