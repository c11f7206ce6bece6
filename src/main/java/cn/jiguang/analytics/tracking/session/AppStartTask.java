/*
 * Runs on the tracker's executor after onAppStart and hands off to SessionTracker.checkAndSend,
 * which decides whether a new session starts.
 */
package cn.jiguang.analytics.tracking.session;

import android.content.Context;

final class AppStartTask implements Runnable {
    final Context context;
    final SessionTracker tracker;

    AppStartTask(SessionTracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public final void run() {
        SessionTracker.checkAndSend(tracker, context);
    }
}
