// Stands in for the push SDK's DeviceIds (the SDK is not served): only the members the tree calls.
package cn.jiguang.connect;

import android.content.Context;

import cn.jiguang.device2.DeviceUtils;

public class DeviceIds {
    public static String getImei(Context context) {
        String imei = DeviceUtils.getImei(context, "");
        return imei == null ? "" : imei;
    }

    /** No MEID is read here (the platform gives none without the phone permission). */
    public static String getMeid(Context context) {
        return "";
    }
}
