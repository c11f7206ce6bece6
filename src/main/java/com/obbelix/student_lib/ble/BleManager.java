package com.obbelix.student_lib.ble;

import android.content.Context;

/**
 * Holds the application context for the pen's Bluetooth parts, set once at process start.
 */
public class BleManager {
    private static Context appContext;

    public static void init(Context context) {
        // Keeps the application context, not the caller's, so no Activity is held.
        appContext = context.getApplicationContext();
    }
}
