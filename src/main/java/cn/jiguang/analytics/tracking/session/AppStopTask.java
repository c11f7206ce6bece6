/*
 * Runs on the tracker's executor after onAppStop and hands off to SessionTracker.persistSessions,
 * which saves the end time and page durations.
 */
package cn.jiguang.analytics.tracking.session;

import android.content.Context;

final class AppStopTask implements Runnable {
    final Context context;
    final SessionTracker tracker;

    AppStopTask(SessionTracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public final void run() {
        SessionTracker.persistSessions(tracker, context);
    }
}
