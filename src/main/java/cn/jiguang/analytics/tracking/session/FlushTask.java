/*
 * Runs on the tracker's executor after onFlush and hands off to SessionTracker.persistSessions,
 * which writes the durations collected so far.
 */
package cn.jiguang.analytics.tracking.session;

import android.content.Context;

final class FlushTask implements Runnable {
    final Context context;
    final SessionTracker tracker;

    FlushTask(SessionTracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public final void run() {
        SessionTracker.persistSessions(tracker, context);
    }
}
