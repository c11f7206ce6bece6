package cn.jiguang.analytics.cell;

import android.net.wifi.ScanResult;

import cn.jiguang.core.config.SdkConfig;
import cn.jiguang.log.Logger2;
import cn.jiguang.device2.StringUtils;

import org.json.JSONObject;

public final class WifiEntry implements Comparable {

    // filled by the static initializer
    private static final String[] strings;
    final WifiCollector collector;
    public final String bssid;
    public final int level;
    public final String ssid;

    public WifiEntry(WifiCollector collector, ScanResult scanResult) {
        this.collector = collector;
        bssid = scanResult.BSSID;
        level = scanResult.level;
        ssid = StringUtils.sanitize(scanResult.SSID);
    }

    public WifiEntry(WifiCollector collector, String bssidStr, int level, String ssidStr) {
        this.collector = collector;
        bssid = bssidStr;
        this.level = level;
        ssid = StringUtils.sanitize(ssidStr);
    }

    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(strings[9], bssid);
            jSONObject.put(strings[3], level);
            jSONObject.put(strings[7], ssid);
            jSONObject.put(strings[5], 0);
            jSONObject.put(strings[6], SdkConfig.getReportTime());
        } catch (Exception e) {
            Logger2.error(strings[8], strings[4], e);
        }

        return jSONObject;
    }

    @Override
    public final int compareTo(Object obj) {
        return ((WifiEntry) obj).level - this.level;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof WifiEntry))
            return false;
        WifiEntry wifiEntry = (WifiEntry) obj;
        if (ssid == null || !ssid.equals(wifiEntry.ssid))
            return false;
        if (bssid != null && bssid.equals(wifiEntry.bssid)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ssid.hashCode() ^ bssid.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder(strings[2]).append(bssid).append('\'').append(strings[0]).append(level)
                .append(strings[1]).append(ssid).append('\'').append('}').toString();
    }

    static {
        String[] s = new String[10];
        String s1 = "";
        int i = -1;
        int j = 0;
        decode:
        do {
            char[] ac = s1.toCharArray();
            int k = ac.length;
            int l = 0;
            // each char is XORed with a five-value key chosen by its position
            do {
                char c = ac[l];
                int j1;
                switch (l % 5) {
                    default:
                        j1 = 0x6d; // 'm'
                        break;

                    case 0:
                        j1 = 0x64; // 'd'
                        break;

                    case 1:
                        j1 = 0x4a; // 'J'
                        break;

                    case 2:
                        j1 = 0x1b; // '\033'
                        break;

                    case 3:
                        j1 = 0x5d; // ']'
                        break;
                }
                ac[l] = (char) (c ^ j1);
                l++;
            } while (l < k);
            String s2 = (new String(ac)).intern();
            switch (i) {
                default:
                    s[j] = s2;
                    i = 0;
                    j = 1;
                    s1 = "";
                    break;

                case 0: // '\0'
                    s[j] = s2;
                    i = 1;
                    j = 2;
                    s1 = "";
                    break;

                case 1: // '\001'
                    s[j] = s2;
                    i = 2;
                    j = 3;
                    s1 = "";
                    break;

                case 2: // '\002'
                    s[j] = s2;
                    i = 3;
                    j = 4;
                    s1 = "";
                    break;

                case 3: // '\003'
                    s[j] = s2;
                    i = 4;
                    j = 5;
                    s1 = "";
                    break;

                case 4: // '\004'
                    s[j] = s2;
                    i = 5;
                    j = 6;
                    s1 = "";
                    break;

                case 5: // '\005'
                    s[j] = s2;
                    i = 6;
                    j = 7;
                    s1 = "";
                    break;

                case 6: // '\006'
                    s[j] = s2;
                    i = 7;
                    j = 8;
                    s1 = "";
                    break;

                case 7: // '\007'
                    s[j] = s2;
                    i = 8;
                    j = 9;
                    s1 = "";
                    break;

                case 8: // '\b'
                    s[j] = s2;
                    strings = s;
                    break decode;
            }
        } while (true);
    }
}
