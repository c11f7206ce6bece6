// Stands in for the push SDK's JCoreInterface (the SDK is not served): only the members the tree calls.
package cn.jiguang.api;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.connection.ConnectionHub;
import cn.jiguang.core.CoreGlobals;
import cn.jiguang.core.config.SdkConfig;

import java.util.concurrent.atomic.AtomicLong;

/** The SDK core's interface for its parts, read from the core's one store. */
public class JCoreInterface {
    private static final AtomicLong RID = new AtomicLong();
    private static volatile boolean canLaunchStoppedService;

    public static String getAppKey() { return SdkConfig.getRawAppKey(); }
    public static String getChannel() { return SdkConfig.getDeviceLabel(); }
    public static boolean getDebugMode() { return cn.jpush.android.api.JPushInterface.debugMode; }
    public static long getNextRid() { return RID.incrementAndGet(); }
    public static int getSid() { return SdkConfig.getAppKey(); }
    public static long getUid() { return SdkConfig.getUid(); }
    public static void processCtrlReport(int action) { android.util.Log.d("push", "ctrl " + action); }
    public static void sendAction(Context context, String sdkType, Bundle bundle) {
        android.util.Log.d("push", "action for " + sdkType + ": " + bundle);
    }
    public static void sendData(String sdkType, String version, int timeout, byte[] data) {
        ConnectionHub.getInstance().sendData(data, sdkType, timeout);
    }
    public static void setCanLaunchedStoppedService(boolean value) { canLaunchStoppedService = value; }
}
