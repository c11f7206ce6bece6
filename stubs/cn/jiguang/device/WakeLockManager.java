// Stands in for the push SDK's WakeLockManager (the SDK is not served): only the members the tree calls.
package cn.jiguang.device;

import android.os.PowerManager;

/** Holds the SDK's one wake lock. */
public class WakeLockManager {
    private static final WakeLockManager INSTANCE = new WakeLockManager();
    private volatile PowerManager.WakeLock wakeLock;

    public static WakeLockManager getInstance() { return INSTANCE; }

    public PowerManager.WakeLock getWakeLock() { return wakeLock; }

    public void setWakeLock(PowerManager.WakeLock lock) { wakeLock = lock; }
}
