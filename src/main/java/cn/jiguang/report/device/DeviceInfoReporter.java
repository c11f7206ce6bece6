/*
 * Collects seven device attributes into a string map and sends them only when they differ from the
 * last values seen. getDeviceInfo reads the CPU serial, screen resolution, screen size in inches,
 * OS release, model, locale and whole-hour time-zone offset, and replaces missing values with
 * empty strings. report compares that map with cachedInfo, which is loaded from SharedPreferences
 * on the first call in a process. Only when the two differ does it store the new map and send it
 * with the user id and a type tag through ReportSender. CrashHandler.buildReport also calls
 * getDeviceInfo to attach the same attributes to crash reports.
 */
package cn.jiguang.report.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import cn.jiguang.connect.ReportSender;
import cn.jiguang.core.config.SdkConfig;
import cn.jiguang.log.Logger2;
import cn.jiguang.device2.DeviceUtils;
import cn.jiguang.device2.StringUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoReporter {
    /**
     * Table of preference names, map keys, log text and a number format, filled by the static
     * block below and read by index.
     */
    private static final String[] strings;
    static {
        String decryptionKey = "";
        String[] out = new String[14];
        int outIndex = 0;
        // As in CrashHandler, stage -1 stores index 0 first; stages 0 to 12 fill indices 1 to 13,
        // and stage 12 also sets tag and cachedInfo.
        int stage = -1;
        while (true) {
            char[] encrypted = decryptionKey.toCharArray();
            int len = encrypted.length;
            int pos = 0;
            do {
                int keyShift;
                // The position modulo 5 selects one of five XOR values for each character.
                switch (pos % 5) {
                    case 0:
                        keyShift = 17;
                        break;
                    case 1:
                        keyShift = 63;
                        break;
                    case 2:
                        keyShift = 80;
                        break;
                    case 3:
                        keyShift = 30;
                        break;
                    default:
                        keyShift = 102;
                        break;
                }
                char encChar = encrypted[pos];
                encrypted[pos] = (char) ((encChar ^ keyShift) & 0xFFFF);
                pos++;
            } while (pos < len);
            String result = new String(encrypted).intern();

            switch (stage) {
                case 0:
                    out[outIndex] = result;
                    outIndex = 2;
                    decryptionKey = "";
                    stage = 1;
                    continue;
                case 1:
                    out[outIndex] = result;
                    outIndex = 3;
                    decryptionKey = "";
                    stage = 2;
                    continue;
                case 2:
                    out[outIndex] = result;
                    outIndex = 4;
                    decryptionKey = "";
                    stage = 3;
                    continue;
                case 3:
                    out[outIndex] = result;
                    outIndex = 5;
                    decryptionKey = "";
                    stage = 4;
                    continue;
                case 4:
                    out[outIndex] = result;
                    outIndex = 6;
                    decryptionKey = "";
                    stage = 5;
                    continue;
                case 5:
                    out[outIndex] = result;
                    outIndex = 7;
                    decryptionKey = "";
                    stage = 6;
                    continue;
                case 6:
                    out[outIndex] = result;
                    outIndex = 8;
                    decryptionKey = "";
                    stage = 7;
                    continue;
                case 7:
                    out[outIndex] = result;
                    outIndex = 9;
                    decryptionKey = "";
                    stage = 8;
                    continue;
                case 8:
                    out[outIndex] = result;
                    outIndex = 10;
                    decryptionKey = "";
                    stage = 9;
                    continue;
                case 9:
                    out[outIndex] = result;
                    outIndex = 11;
                    decryptionKey = "";
                    stage = 10;
                    continue;
                case 10:
                    out[outIndex] = result;
                    outIndex = 12;
                    decryptionKey = "";
                    stage = 11;
                    continue;
                case 11:
                    out[outIndex] = result;
                    outIndex = 13;
                    decryptionKey = "";
                    stage = 12;
                    continue;
                case 12:
                    out[outIndex] = result;
                    strings = out;
                    tag = DeviceInfoReporter.class.getSimpleName();
                    cachedInfo = null;
                    break;
                default:
                    out[outIndex] = result;
                    outIndex = 1;
                    decryptionKey = "";
                    stage = 0;
                    continue;
            }
            break;
        }
    }

    private static final String tag;

    /**
     * This initializer runs after the static block and sets null again; null means the stored
     * values have not yet been loaded from SharedPreferences in this process.
     */
    private static Map<String, String> cachedInfo = null;

    /**
     * 获取设备相关信息
     *
     * @param context
     */
    public static Map<String, String> getDeviceInfo(Context context) {
        // Always returns a new map with the same seven keys, each with a non-null value.
        Map<String, String> allInfo = new HashMap<String, String>();
        String cpuSerialNumber = null;
        String screenResolution = null;
        String screenSize = null;
        String systemVersion = null;
        String systemLanguage = null;
        String timeZone = null;
        String builderName = null;
        // All lookups share one try, so an exception at any step leaves that attribute and every
        // later one null, and they become empty strings below.
        try {
            cpuSerialNumber = DeviceUtils.readFileFieldValues();
            screenResolution = DeviceUtils.getScreenSize(context);
            // The pattern comes from the table, and it sets how the inches value from DeviceUtils
            // is rounded and printed.
            DecimalFormat df = new DecimalFormat(strings[13]);
            screenSize = df.format(DeviceUtils.getScreenSizeInches(context));
            systemVersion = Build.VERSION.RELEASE + "";
            builderName = Build.MODEL;

            systemLanguage = context.getResources().getConfiguration().locale.toString();

            // Raw offset in milliseconds divided by 3,600,000, truncated toward zero and ignoring
            // daylight saving: UTC+8 gives 8, UTC+5:30 gives 5, UTC-3:30 gives -3.
            long tz = (TimeZone.getDefault().getRawOffset()) / (1000 * 60 * 60);
            if (tz > 0) {
                // Every branch stores tz as decimal text, so 8 becomes "8" and -5 becomes "-5".
                timeZone = tz + "";
            } else if (tz < 0) {
                timeZone = tz + "";
            } else {
                timeZone = tz + "";
            }

        } catch (Exception e) {
            Logger2.error(tag, e.getMessage());
        }

        // Null or empty values become "", so the map matches the one report rebuilds from
        // preferences and equals can compare them.
        allInfo.put(strings[2], StringUtils.isEmpty(cpuSerialNumber) ? "" : cpuSerialNumber);
        allInfo.put(strings[8], StringUtils.isEmpty(screenResolution) ? "" : screenResolution);
        allInfo.put(strings[7], StringUtils.isEmpty(systemVersion) ? "" : systemVersion);
        allInfo.put(strings[10], StringUtils.isEmpty(systemLanguage) ? "" : systemLanguage);
        allInfo.put(strings[5], StringUtils.isEmpty(timeZone) ? "" : timeZone);
        allInfo.put(strings[3], StringUtils.isEmpty(builderName) ? "" : builderName);
        allInfo.put(strings[4], StringUtils.isEmpty(screenSize) ? "" : screenSize);

        return allInfo;

    }

    /**
     * 保存设备信息
     *
     * @param context
     * @param deviceInfo
     */
    public static void saveString(Context context, String deviceInfo) {
        // Stores the string under its own key in the same preferences file as the map entries;
        // commit writes synchronously.
        android.content.SharedPreferences.Editor sp = context.getSharedPreferences(strings[0], Context.MODE_PRIVATE).edit();
        sp.putString(strings[12], deviceInfo);
        sp.commit();
    }

    /**
     * 保存设备信息
     *
     * @param context
     * @param deviceInfo
     */
    private static void saveMap(Context context, Map<String, String> deviceInfo) {
        // Writes every entry under its own key, in the same file that report reads back from on
        // its first call in the next process; a null or empty map writes nothing.
        if (deviceInfo != null) {
            Set<String> ks = deviceInfo.keySet();
            if (ks != null && ks.size() > 0) {
                android.content.SharedPreferences.Editor sp = context.getSharedPreferences(strings[0], Context.MODE_PRIVATE).edit();
                for (String k : ks) {
                    sp.putString(k, deviceInfo.get(k));
                }
                sp.commit();
            }
        }
    }

    /**
     * 获取保存的设备信息字符串
     *
     * @param context
     */
    public static String getSavedString(Context context) {
        // Returns null when saveString has never stored a value.
        return context.getSharedPreferences(strings[0], Context.MODE_PRIVATE).getString(strings[12], null);
    }

    public static void report(Context context) {
        Logger2.info(tag, strings[6]);

        // If reporting is disabled, nothing is compared, saved or sent, and cachedInfo is not
        // loaded.
        if (!SdkConfig.isReportEnabled()) {
            return;
        }

        Map<String, String> deviceInfo = getDeviceInfo(context);

        if (deviceInfo == null || deviceInfo.isEmpty()) {
            return;
        }

        // Lazy load: the stored map is read only once per process, and later calls compare against
        // the in-memory copy.
        if (cachedInfo == null) {
            Map<String, String> map = new HashMap<String, String>();
            SharedPreferences sp = context.getSharedPreferences(strings[0], Context.MODE_PRIVATE);
            String cpuSerialNumber = sp.getString(strings[2], null);
            String screenResolution = sp.getString(strings[8], null);
            String systemLanguage = sp.getString(strings[10], null);
            String systemVersion = sp.getString(strings[7], null);
            String timeZone = sp.getString(strings[5], null);
            String builderName = sp.getString(strings[3], null);
            String screenSize = sp.getString(strings[4], null);

            // Missing keys become "", so on a first install the stored map is all empty strings
            // and usually differs from the live values, which triggers a send.
            map.put(strings[2], StringUtils.isEmpty(cpuSerialNumber) ? "" : cpuSerialNumber);
            map.put(strings[8], StringUtils.isEmpty(screenResolution) ? "" : screenResolution);
            map.put(strings[7], StringUtils.isEmpty(systemVersion) ? "" : systemVersion);
            map.put(strings[10], StringUtils.isEmpty(systemLanguage) ? "" : systemLanguage);
            map.put(strings[5], StringUtils.isEmpty(timeZone) ? "" : timeZone);
            map.put(strings[3], StringUtils.isEmpty(builderName) ? "" : builderName);
            map.put(strings[4], StringUtils.isEmpty(screenSize) ? "" : screenSize);

            cachedInfo = map;
        }

        // Map.equals compares every key and value, so a change in any one attribute causes a new
        // save and send, while unchanged values send nothing.
        if (cachedInfo == null || cachedInfo.isEmpty() || !deviceInfo.equals(cachedInfo)) {
            // The in-memory copy is updated before sending, so later calls in this process compare
            // against these values.
            cachedInfo = deviceInfo;
            saveMap(context, deviceInfo);
            try {
                // The payload is the attribute map plus a user id and a fixed type value from the
                // table.
                JSONObject jo = new JSONObject(deviceInfo);
                jo.put(strings[1], SdkConfig.getUid());
                jo.put(strings[9], strings[11]);
                ReportSender.send(context, jo);
            } catch (JSONException e) {
                Logger2.error(tag, e.getMessage());
            }
        }
    }
}
