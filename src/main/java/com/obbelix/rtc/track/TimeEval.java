/*
 * A per-thread stopwatch: markStart records System.nanoTime for the calling thread, and
 * getTimeDiff returns the time elapsed since then in the chosen unit.
 */
package com.obbelix.rtc.track;

import java.util.concurrent.TimeUnit;

public class TimeEval {

    static ThreadLocal<Long> starts = new ThreadLocal<Long>();

    public static long getTimeDiff() {
        return getTimeDiff(TimeUnit.MILLISECONDS);
    }

    public static long getTimeDiff(TimeUnit tu) {
        // Unboxing an absent value throws NullPointerException, so markStart must first run on the
        // same thread.
        long s = starts.get();
        long now = System.nanoTime();
        // convert truncates; for example, 1,999,999 ns gives 1 ms.
        return tu.convert(now - s, TimeUnit.NANOSECONDS);
    }

    public static long getTimeDiffNanos() {
        return getTimeDiff(TimeUnit.NANOSECONDS);
    }


    public static void markStart() {
        starts.set(System.nanoTime());
    }
}
