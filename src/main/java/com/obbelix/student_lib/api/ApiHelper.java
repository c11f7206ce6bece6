/*
 * Central static helper for requests: its key/value, config and byte wrappers forward to c, while
 * the base URL and device id are cached in static fields for the process. buildRequestUrl builds
 * on getBaseUrl, which fills its cache from selectBaseUrl unless setBaseUrl set it first.
 * getDeviceId prefers the stored value and falls back to DeviceIdStore's file-backed id.
 */
package com.obbelix.student_lib.api;

import com.au.util.c;
import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.comm_lib.util.StringUtil;
import com.obbelix.student_lib.config.SettingsManager;
import com.obbelix.student_lib.util.DeviceIdStore;

public class ApiHelper {
    private static final String TAG = ApiHelper.class.getSimpleName();

    private static String cachedBaseUrl = null;
    private static String cachedDeviceId = null;
    private static String cachedExtra = null;

    /**
     * This and the next four wrappers pass their arguments unchanged to a static method of c and
     * return its result as is.
     */
    public static void saveKeyValue(String key, String value) {
        c.fun_f6a2a835bdde4886909460659dacf353(key, value);
    }

    public static String readStoredValue(String key) {
        return c.fun_0b35c5d258794c93ab906d426d7525f0(key);
    }

    public static String resolveConfigValue(String key) {
        return c.fun_603eba83a976468caecfc29db3869a8f(key);
    }

    /** The setting when it is there, else the given address. */
    public static String resolveConfigValue(String key, String fallback) {
        String value = resolveConfigValue(key);
        return value != null ? value : fallback;
    }

    public static byte[] encodeBytes(long timestamp, byte[] bytes) {
        return c.fun_664f2794a6764a1994a0d837732ef7e4(timestamp, bytes);
    }

    public static byte[] decodeBytes(long timestamp, byte[] bytes) {
        return c.fun_5b7a9e379e95435180245b726904bb25(timestamp, bytes);
    }

    public static String selectBaseUrl() {
        String baseUrl = null;

        // Switching on the constant 1 makes the result the config value for url_10004, or null if
        // that resolves to null.
        switch (1) {
            case 0:
                baseUrl = resolveConfigValue("url_10003");
                break;

            case 1:
                baseUrl = resolveConfigValue("url_10004");
                break;

            case 2: //use user setting domain
                String userSettingDomain = SettingsManager.getInstance().getDomain();
                if (StringUtil.isEmpty(userSettingDomain)) {
                    baseUrl = resolveConfigValue("url_10002");
                } else {
                    baseUrl = userSettingDomain;
                }
                break;

            case 3:
                baseUrl = resolveConfigValue("url_10001");
                break;
        }

        return baseUrl;
    }

    public static String getDeviceId() {
        if (cachedDeviceId == null) {
            cachedDeviceId = readStoredValue("2000004");

            // A stored id is passed to DeviceIdStore.syncDeviceId, which may rewrite the id files
            // to match it.
            if (cachedDeviceId != null) {
                DeviceIdStore.syncDeviceId(cachedDeviceId);
            } else {
                cachedDeviceId = DeviceIdStore.getDeviceId(BaseApplication.AppContext());
                // Only a 32-character id is saved under key 2000004; any other length is replaced
                // by a fixed marker that is reported through c.sendMessage and cached, but never
                // saved.
                if (cachedDeviceId.length() == 32) {
                    saveKeyValue("2000004", cachedDeviceId);
                } else {
                    cachedDeviceId = "BUG_NOT_32_DIGIT";
                    c.sendMessage(1, cachedDeviceId);
                }
            }
        }

        return cachedDeviceId;
    }

    /**
     * Passing null makes the next getBaseUrl call run selectBaseUrl again.
     */
    public static void setBaseUrl(String baseUrl) {
        cachedBaseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        if (cachedBaseUrl == null) {
            cachedBaseUrl = selectBaseUrl();
        }

        return cachedBaseUrl;
    }

    /**
     * Joins the base URL, the url_10005 value and the urlType value, so base B, joiner J and
     * segment S give BJS; returns null if the base URL or the urlType value is null.
     */
    public static String buildRequestUrl(String urlType) {
        String baseURL = getBaseUrl();
        String finalURL = null;

        if (baseURL != null) {
            String urlSegment = resolveConfigValue(urlType);
            if (urlSegment != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(baseURL);
                sb.append(resolveConfigValue("url_10005"));
                sb.append(urlSegment);
                finalURL = sb.toString();
            }
        }

        return finalURL;
    }

}
