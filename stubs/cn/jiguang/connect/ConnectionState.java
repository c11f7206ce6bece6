// Stands in for the push SDK's ConnectionState (the SDK is not served): only the members the tree calls.
package cn.jiguang.connect;

import android.content.Context;

import cn.jiguang.core.config.SdkConfig;

/** Where the connection is: 0 new, then one step per register/login attempt; logged in after a login. */
public class ConnectionState {
    private static final ConnectionState INSTANCE = new ConnectionState();
    private volatile short state;
    private volatile boolean loggedIn;

    public static ConnectionState getInstance() { return INSTANCE; }

    public static boolean isStopAllowed() { return !INSTANCE.loggedIn || !SdkConfig.isPushActive(); }

    public short getState() { return state; }

    public synchronized short advance() { return ++state; }

    public String getPrefix() { return SdkConfig.getRawAppKey(); }

    public boolean isLoggedIn() { return loggedIn; }

    public boolean onLoggedIn(Context context) {
        loggedIn = SdkConfig.isRegistered();
        return loggedIn;
    }

    public boolean isReady() { return SdkConfig.isRegistered(); }

    public boolean isPushEnabled() { return SdkConfig.isPushActive(); }

    public boolean isServiceEnabled() { return false; }
}
