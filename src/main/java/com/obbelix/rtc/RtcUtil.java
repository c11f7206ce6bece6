package com.obbelix.rtc;

import android.content.Context;

import com.obbelix.comm_lib.util.NetworkUtils;

/**
 * The network class the RTC tracking reports (see RtcNetworkType).
 */
public class RtcUtil {

    /**
     * The app's network type ("WIFI", "2G", "3G", "4G", ...), with "NO_SIGNAL" for no network.
     */
    public static String getNetworkClass(Context context) {
        String type = NetworkUtils.getNetworkType(context);
        // Only the no-network value is renamed; every other type passes through unchanged, null
        // included.
        return NetworkUtils.NO_NETWORK.equals(type) ? "NO_SIGNAL" : type;
    }
}
