/*
 * Gathers device identifiers and SDK version tags into a lazily created singleton and exposes them
 * through getters. init runs collect once and then sets a flag, so later init calls do nothing,
 * while collect can be called directly to refresh every value. collect reads identifiers through
 * helper classes and replaces blank values with a single space. It pushes the IMEI, Android ID and
 * MAC values into SdkConfig and joins them with a separator into one summary string. Every getter
 * returns null until collect has run with a non-null context.
 */
package cn.jiguang.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import cn.jiguang.api.SdkType;
import cn.jiguang.connect.DeviceIds;
import cn.jiguang.connect.SdkInfo;
import cn.jiguang.core.config.SdkConfig;
import cn.jiguang.device2.DeviceUtils;
import cn.jiguang.device2.StringUtils;
import cn.jiguang.log.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DeviceInfo {
    private static DeviceInfo instance;
    /**
     * Index 0 is the Settings.Secure key read for androidId, 1 the separator in summary, 2 and 4
     * the warning text and tag, and 3 a serial value treated as absent.
     */
    private static final String[] strings = {decode(""), decode(""), decode(""), decode(""), decode("")};
    /**
     * Set only after collect returns, so a context-less init leaves it false.
     */
    private transient AtomicBoolean initialized;
    private String androidId;
    private String imei;
    private String meid;
    private String sdkTags;
    private String savedImei;
    private String summary;

    private DeviceInfo() {
        this.initialized = new AtomicBoolean(false);
    }

    // Strings are stored XOR-encoded and decoded once when the class loads.
    private static String decode(String s) {
        char[] cs = s.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 73;
                    break;
                case 1:
                    key = 69;
                    break;
                case 2:
                    key = 10;
                    break;
                case 3:
                    key = 35;
                    break;
                default:
                    key = 88;
                    break;
            }
            cs[index] = (char) (key ^ cs[index]);
            index++;
        } while (index < cs.length);
        return new String(cs).intern();
    }

    /**
     * Created on the first call and returned unchanged afterwards.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public final String getImei() {
        return this.imei;
    }

    public final void init(Context context) {
        // A null context leaves the flag unset, so a later call with a real context still
        // collects.
        if (!this.initialized.get() && context != null) {
            collect(context);
            this.initialized.set(true);
        }
    }

    public final String getSdkTags() {
        return this.sdkTags;
    }

    public final void collect(Context context) {
        if (context == null) {
            Logger2.warn(strings[4], strings[2]);
        } else {
            // The value stored by any earlier run is passed back in as the second argument.
            this.savedImei = DeviceUtils.getImei(context, this.savedImei);
            // Any failure in the settings lookup is ignored, and the emptiness check below then
            // turns a null result into an empty string.
            try {
                this.androidId = Settings.Secure.getString(context.getContentResolver(), strings[0]);
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(this.androidId)) {
                this.androidId = "";
            }
            this.imei = DeviceIds.getImei(context);
            this.meid = DeviceIds.getMeid(context);
            SdkInfo.getInstance();
            String sdkVersions = SdkInfo.getSdkVersion(SdkType.JPUSH.name(), " ") + "";
            // The JPUSH, JANALYTICS and JSHARE version strings are joined in that order, each
            // looked up with " " as its second argument, and the result goes to buildDeviceInfo
            // with the context.
            this.sdkTags = DeviceUtils.buildDeviceInfo(context, (sdkVersions + SdkInfo.getSdkVersion(SdkType.JANALYTICS.name(), " ") + "") + SdkInfo.getSdkVersion(SdkType.JSHARE.name(), " "));
            String deviceId = DeviceUtils.generateDeviceId(context);
            String androidIdValue = DeviceUtils.getAndroidId(context);
            String macValue = DeviceUtils.getMacAddress2(context, " ");
            String imeiValue = DeviceUtils.getImei(context, " ");
            String serial = Build.SERIAL;
            // Blank values become a single space so summary keeps exactly one slot per field; a
            // missing MAC still leaves a space between two separators.
            if (StringUtils.isEmpty(deviceId)) {
                deviceId = " ";
            }
            if (StringUtils.isEmpty(androidIdValue)) {
                androidIdValue = " ";
            }
            if (StringUtils.isEmpty(macValue)) {
                macValue = " ";
            }
            if (StringUtils.isEmpty(imeiValue)) {
                imeiValue = " ";
            }
            // The serial is also blanked when it equals strings[3], ignoring case.
            if (StringUtils.isEmpty(serial) || strings[3].equalsIgnoreCase(serial)) {
                serial = " ";
            }
            // SdkConfig receives the space-substituted values, so later readers see " " rather
            // than an empty string.
            SdkConfig.setImei(imeiValue);
            SdkConfig.setAndroidId(androidIdValue);
            SdkConfig.setMacAddress(macValue);
            // Six fields joined by five copies of strings[1]: status code, generated device ID,
            // IMEI, Android ID, MAC, serial.
            this.summary = DeviceUtils.statusCode + strings[1] + deviceId + strings[1] + imeiValue + strings[1] + androidIdValue + strings[1] + macValue + strings[1] + serial;
        }
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getMeid() {
        return this.meid;
    }
}
