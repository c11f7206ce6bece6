// Stands in for the push SDK's SdkConfig (the SDK is not served): only the members the tree calls.
package cn.jiguang.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiguang.connection.ConnectAction;

import java.util.concurrent.atomic.AtomicLong;

/** The SDK's one store of settings and state: kept in memory, and in SharedPreferences where a Context is given. */
public class SdkConfig {
    private static final String PREFS = "push_sdk_config";
    private static final long START_TIME = System.currentTimeMillis();
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private static volatile String host;
    private static volatile int port;
    private static volatile String alternateHost;
    private static volatile int alternatePort;
    private static volatile String reportAddress;
    private static volatile String serverExtra;
    private static volatile int serverFlags;
    private static volatile int sid;
    private static volatile long requestId;
    private static volatile long heartbeatInterval = 290000L;
    private static volatile boolean pushStopped;
    private static volatile long juid;
    private static volatile String registrationId;
    private static volatile String region;
    private static volatile String countryCode;
    private static volatile String sdkName;
    private static volatile int resultCode;
    private static volatile int successCount;
    private static volatile String cachedId;
    private static volatile String imei;
    private static volatile String androidId;
    private static volatile String macAddress;
    private static volatile boolean serviceStopped;
    private static volatile ConnectAction channel;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // connection
    public static String getHost() { return host; }
    public static void setHost(String value) { host = value; }
    public static int getPort() { return port; }
    public static void setPort(int value) { port = value; }
    public static String getLastAddress() { return host; }
    public static int getLastPort() { return port; }
    public static String getDefaultHost() { return host == null ? "" : host + ":" + port; }
    public static void setAlternateHost(String value) { alternateHost = value; }
    public static void setAlternatePort(int value) { alternatePort = value; }
    public static void setReportAddress(String value) { reportAddress = value; }
    public static void setServerExtra(String value) { serverExtra = value; }
    public static void setServerFlags(int value) { serverFlags = value; }
    public static boolean isConnectable() { return !pushStopped && host != null; }
    public static boolean shouldConnect(String networkState) { return networkState != null && !networkState.isEmpty(); }
    public static void recordSuccess() { successCount++; }
    public static long getRequestId() { return requestId; }
    public static void setRequestId(int value) { requestId = value; }
    public static long getSequence() { return SEQUENCE.incrementAndGet(); }
    public static long getSessionId() { return SEQUENCE.incrementAndGet(); }
    public static void setSid(int value) { sid = value; }
    /** The session id given at login: it fills the same u32 slot of the frame head as at login. */
    public static int getAppKey() { return sid; }
    public static long getUid() { return juid; }
    /** Milliseconds in, seconds out (the callers read seconds). */
    public static void setHeartbeatInterval(long millis) { heartbeatInterval = millis; }
    public static int getHeartbeatInterval() { return (int) (heartbeatInterval / 1000L); }
    public static long getKeySeed() { return juid != 0 ? juid : START_TIME; }
    public static String getDeviceLabel() { return android.os.Build.MODEL == null ? "" : android.os.Build.MODEL; }
    public static String getRawAppKey() { String key = cn.jiguang.core.CoreGlobals.appKey; return key == null ? "" : key; }
    public static boolean isPushActive() { return !pushStopped; }
    public static void stopPush() { pushStopped = true; }
    public static void resetPush() { pushStopped = false; clearRegistration(); }
    public static ConnectAction getChannel(Context context) { return channel; }
    public static void setChannel(Context context, ConnectAction action) { channel = action; }
    public static boolean isServiceStopped(Context context) {
        return context == null ? serviceStopped : prefs(context).getBoolean("service_stopped", serviceStopped);
    }
    public static void setServiceStopped(Context context, boolean stopped) {
        serviceStopped = stopped;
        if (context != null) prefs(context).edit().putBoolean("service_stopped", stopped).apply();
    }
    public static long getAlarmInterval() { return getHeartbeatInterval(); }

    // registration
    public static boolean isRegistered() { return juid != 0 && registrationId != null && !registrationId.isEmpty(); }
    public static boolean shouldRetryRegister() { return !isRegistered(); }
    public static void saveRegistration(long uid, String regId, String regionValue, String cc, String sdk) {
        juid = uid;
        registrationId = regId;
        region = regionValue;
        countryCode = cc;
        sdkName = sdk;
    }
    public static void saveResultCode(Context context, int code) {
        resultCode = code;
        if (context != null) prefs(context).edit().putInt("result_code", code).apply();
    }
    public static void saveCountryCode(Context context, String cc) {
        countryCode = cc;
        if (context != null) prefs(context).edit().putString("country_code", cc).apply();
    }
    public static void saveString(Context context, String file, String key, String value) {
        if (context != null) context.getSharedPreferences(file == null || file.isEmpty() ? PREFS : file, Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
    public static void clearRegistration() { juid = 0; registrationId = null; }
    public static String getRegistrationId() { return registrationId; }
    public static String getUserId() { return juid == 0 ? "" : String.valueOf(juid); }
    public static String getSenderId() { return registrationId == null ? "" : registrationId; }

    // ids
    public static String getCachedId() { return cachedId; }
    public static void setCachedId(String value) { cachedId = value; }
    public static String getDeviceId(Context context) { return prefs(context).getString("device_id", null); }
    public static void setDeviceId(Context context, String value) { prefs(context).edit().putString("device_id", value).apply(); }
    public static String getFallbackDeviceId(Context context) { return prefs(context).getString("fallback_device_id", null); }
    public static void setFallbackDeviceId(Context context, String value) { prefs(context).edit().putString("fallback_device_id", value).apply(); }
    public static String getLastImei() { return imei; }
    public static boolean isDeviceCheckSkipped() { return imei == null && androidId == null && macAddress == null; }
    public static boolean isSameAndroidIdAndMac(String id, String mac) { return eq(id, androidId) && eq(mac, macAddress); }
    public static boolean isSameImeiAndAndroidId(String imeiValue, String id) { return eq(imeiValue, imei) && eq(id, androidId); }
    public static void clearDeviceState() { imei = null; androidId = null; macAddress = null; cachedId = null; }
    public static void setImei(String value) { imei = value; }
    public static void setAndroidId(String value) { androidId = value; }
    public static void setMacAddress(String value) { macAddress = value; }
    public static String getVersionName() { return cn.jpush.android.PushConstants.SDK_VERSION; }

    // reports
    public static boolean isReportEnabled() { return reportAddress != null; }
    public static boolean canReport() { return isRegistered() && reportAddress != null; }
    public static boolean isStatsEnabled() { return isRegistered(); }
    public static boolean isReady() { return isRegistered(); }
    public static long getStartTime() { return START_TIME; }
    public static long getReportTime() { return System.currentTimeMillis() / 1000L; }
    public static long getTimestamp() { return System.currentTimeMillis(); }
    public static long getCurrentTime() { return System.currentTimeMillis() / 1000L; }
    public static String getString(Context context, String key, String def) { return prefs(context).getString(key, def); }
    public static void putString(Context context, String key, String value) { prefs(context).edit().putString(key, value).apply(); }
    /** No key material is served, so the payload goes as it is. */
    public static String getEncryptedString(String value) { return value; }

    private static boolean eq(String a, String b) { return a != null && a.equals(b); }
}
