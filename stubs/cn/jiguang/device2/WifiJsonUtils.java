// Stands in for the push SDK's WifiJsonUtils (the SDK is not served): only the members the tree calls.
package cn.jiguang.device2;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiJsonUtils {
    public static String getErrorMessage(int code) {
        return "error " + code;
    }

    public static JSONObject toAddedJson(String bssid) {
        return entry(bssid, "add");
    }

    public static JSONObject toRemovedJson(String bssid) {
        return entry(bssid, "remove");
    }

    private static JSONObject entry(String bssid, String action) {
        JSONObject json = new JSONObject();
        try {
            json.put("bssid", bssid).put("action", action);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
