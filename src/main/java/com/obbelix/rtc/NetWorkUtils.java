package com.obbelix.rtc;

import android.content.Context;

import com.obbelix.comm_lib.util.NetworkUtils;

/**
 * Network state of the RTC library.
 */
public class NetWorkUtils {

    /** Whether the device has a connected network now. */
    public static boolean checkNetWork(Context context) {
        // Delegates wholly to the shared comm_lib check; no RTC-specific rule is added.
        return NetworkUtils.isNetworkConnected(context);
    }
}
