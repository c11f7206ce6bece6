// Stands in for the push SDK's ActionRouter (the SDK is not served): only the members the tree calls.
package cn.jpush.android.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.jpush.android.cache.PushUtils;
import cn.jpush.android.data.PushData;

import org.json.JSONObject;

/** Parses push entities (JSON: n_title, n_content, n_extras, m_content, show_type) and sends them on. */
public class ActionRouter {
    public static PushData parse(Context context, String body, String messageId, String appId, String extra) {
        return parseEntity(context, body, appId, extra, messageId);
    }

    public static PushData parseEntity(Context context, String body, String appId, String template, String messageId) {
        if (body == null || body.isEmpty()) return null;
        try {
            JSONObject json = new JSONObject(body);
            PushData data = new PushData();
            data.appKey = appId;
            data.messageId = messageId;
            data.pushId = messageId;
            data.packageName = context == null ? null : context.getPackageName();
            data.title = json.optString("n_title", null);
            data.messageContent = json.optString("m_content", null);
            data.message = data.messageContent;
            data.messageExtras = json.optString("n_extras", null);
            data.extras = data.messageExtras;
            data.hasNotification = json.has("n_content");
            data.type = json.optInt("show_type", 0);
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    public static void processEntity(Context context, PushData data) {
        if (context == null || data == null) return;
        if (data.notificationAllowed || !data.hasNotification) PushUtils.broadcastPushMessage(context, data);
    }

    public static void route(Context context, PushData data) {
        processEntity(context, data);
    }

    public static void showDebugInfo(Activity activity, String text) {
        if (activity != null) Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    /** Broadcasts a custom action from a push page to the app's package. */
    public static void sendCustomAction(Activity activity, String action, String extras, Object kind) {
        if (activity == null || action == null || action.isEmpty()) return;
        Intent intent = new Intent(action);
        intent.setPackage(activity.getPackageName());
        intent.putExtra("extras", extras);
        intent.putExtra("kind", String.valueOf(kind));
        activity.sendBroadcast(intent);
    }
}
