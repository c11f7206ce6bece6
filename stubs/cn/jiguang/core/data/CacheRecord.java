// Stands in for the push SDK's CacheRecord (the SDK is not served): only the members the tree calls.
package cn.jiguang.core.data;

/** One row of the connection statistics: per network, registration id, version and result code. */
public class CacheRecord {
    private final String key, networkType, registrationId, appVersion, code;
    private final int errorCount, totalCount, fastCount, mediumCount, slowCount, extraCount;

    public CacheRecord(String key, String networkType, String registrationId, String appVersion, String code,
                       int errorCount, int totalCount, int fastCount, int mediumCount, int slowCount, int extraCount) {
        this.key = key;
        this.networkType = networkType;
        this.registrationId = registrationId;
        this.appVersion = appVersion;
        this.code = code;
        this.errorCount = errorCount;
        this.totalCount = totalCount;
        this.fastCount = fastCount;
        this.mediumCount = mediumCount;
        this.slowCount = slowCount;
        this.extraCount = extraCount;
    }

    public String getKey() { return key; }
    public String getNetworkType() { return networkType; }
    public String getRegistrationId() { return registrationId; }
    public String getAppVersion() { return appVersion; }
    public String getCode() { return code; }
    public int getErrorCount() { return errorCount; }
    public int getTotalCount() { return totalCount; }
    public int getFastCount() { return fastCount; }
    public int getMediumCount() { return mediumCount; }
    public int getSlowCount() { return slowCount; }
    public int getExtraCount() { return extraCount; }
}
