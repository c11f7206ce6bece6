// Stands in for the push SDK's WifiCollector (the SDK is not served): only the members the tree calls.
package cn.jiguang.analytics.cell;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The Wi-Fi networks in range, from the platform's last scan. */
public class WifiCollector {
    /** The scan results as entries, strongest first when sorted. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ArrayList load(Context context, boolean sorted) {
        ArrayList<WifiEntry> entries = new ArrayList<>();
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> results = wm == null ? null : wm.getScanResults();
            if (results != null) {
                WifiCollector collector = new WifiCollector();
                for (ScanResult r : results) {
                    if (r.BSSID != null) entries.add(new WifiEntry(collector, r));
                }
            }
        } catch (RuntimeException ignored) {
        }
        if (sorted) Collections.sort((List) entries);
        return entries;
    }
}
