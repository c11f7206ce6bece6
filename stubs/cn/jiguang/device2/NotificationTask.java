// Stands in for the push SDK's NotificationTask (the SDK is not served): only the members the tree calls.
package cn.jiguang.device2;

import android.content.Context;
import android.widget.Toast;

/** Shows the SDK's message to the user (posted on the main looper). */
public class NotificationTask implements Runnable {
    private final Context context;
    private final String message;

    public NotificationTask(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        if (context != null && message != null && !message.isEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
