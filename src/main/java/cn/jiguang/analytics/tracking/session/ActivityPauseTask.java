/*
 * Runs on the tracker's executor after an activity pause and hands off to
 * SessionTracker.persistSessions, which saves the end time and the cached page durations.
 */
package cn.jiguang.analytics.tracking.session;

import android.content.Context;

final class ActivityPauseTask implements Runnable {
    final Context context;
    final SessionTracker tracker;

    ActivityPauseTask(SessionTracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public final void run() {
        SessionTracker.persistSessions(tracker, context);
    }
}
