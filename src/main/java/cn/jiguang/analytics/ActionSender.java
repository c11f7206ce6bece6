/*
 * Sends one analytics action through JCoreInterface. At class load a table of five strings is
 * built. report() uses them as the keys and values of a Bundle, after initialising CoreManager
 * with the caller's context. The action is sent for the application context and tagged with
 * SdkInfo.sdkType.
 */
package cn.jiguang.analytics;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.analytics.CoreManager;
import cn.jiguang.api.JAnalyticsAction;
import cn.jiguang.api.JCoreInterface;
import cn.jiguang.connect.SdkInfo;

public final class ActionSender {

    /**
     * Five entries, filled in index order by the static block below and only read afterwards.
     * report() uses them as the bundle's keys and values.
     */
    private static final String[] strings;

    static {
        final String[] arr = new String[5];
        {
            String s = "";
            // State starts at -1 so the first pass takes the default branch and fills slot 0.
            int i = -1;
            int j = 0;
            while (true) {
                char[] c = s.toCharArray();
                int len = c.length;
                int temp = 0;

                // XOR every char with a rolling five-value key
                for (; ; ) {
                    char ch = c[temp];
                    int k;
                    // The key depends on the character's position modulo 5, so positions 0, 5 and
                    // 10 share one key, and so do positions 1, 6 and 11. XOR with the same key
                    // sequence maps the result back to the input.
                    switch (temp % 5) {
                        default:
                            k = 113;
                            break;
                        case 0:
                            k = 106;
                            break;
                        case 2:
                            k = 37;
                            break;
                        case 1:
                            k = 123;
                            break;
                        case 3:
                            k = 16;
                            break;
                    }
                    c[temp] = (char) (ch ^ k);
                    temp++;
                    if (len <= temp) {
                        break;
                    }
                }

                s = new String(c).intern();
                // Each branch stores the current result at slot j, then sets the next slot and
                // state. Default fills 0, case 0 fills 1, case 1 fills 2, case 2 fills 3 and case
                // 3 fills 4, then leaves the loop.
                switch (i) {
                    default:
                        arr[j] = s;
                        s = "";
                        j = 1;
                        i = 0;
                        continue;
                    case 2:
                        arr[j] = s;
                        j = 4;
                        s = "";
                        i = 3;
                        continue;
                    case 1:
                        arr[j] = s;
                        s = "";
                        j = 3;
                        i = 2;
                        continue;
                    case 0:
                        arr[j] = s;
                        j = 2;
                        s = "";
                        i = 1;
                        continue;
                    case 3:
                        arr[j] = s;
                        break;
                }
                // Reached only after case 3, ending the while loop once all five slots hold a
                // value.
                break;
            }
        }
        strings = arr;
    }

    public static JAnalyticsAction action;


    /**
     * Requires a non-null context, because getApplicationContext is called on it after CoreManager
     * initialisation.
     */
    public static void report(Context context) {

        CoreManager.getInstance().init(context);
        Context appContext;
        // The application context, rather than the caller's context, is what gets passed to
        // sendAction.
        appContext = context.getApplicationContext();
        String value2 = strings[3];
        String value1 = strings[0];
        String key1 = strings[1];
        String key3 = strings[2];
        String key2 = strings[4];
        // Bundle layout: strings[1] maps to strings[0], strings[4] maps to strings[3], and
        // strings[2] maps to an empty value.
        android.os.Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        bundle.putString(key3, "");


        JCoreInterface.sendAction(appContext, SdkInfo.sdkType, bundle);
    }
}
