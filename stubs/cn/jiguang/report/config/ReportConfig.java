// Stands in for the push SDK's ReportConfig (the SDK is not served): only the members the tree calls.
package cn.jiguang.report.config;

import android.content.Context;

/** The phone-number report settings: none are given here, so both are empty. */
public class ReportConfig {
    public static String getPhone(Context context) {
        return context.getSharedPreferences("push_report_config", Context.MODE_PRIVATE).getString("phone", "");
    }

    public static String getSecretKey(Context context) {
        return context.getSharedPreferences("push_report_config", Context.MODE_PRIVATE).getString("secret_key", "");
    }
}
