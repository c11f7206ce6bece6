package com.obbelix.testing;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * SystemClock whose sleep() waits as on a device instead of moving the simulated clock on.
 * Robolectric's own sleep() adds its time to the clock at once, so a thread that polls with
 * sleep() (the note views' render loop sleeps 60 ms while it has nothing to draw) makes the
 * simulated clock race ahead, and with it everything timed on it, such as a player's position.
 * With this one the clock moves only when a test moves it (ShadowLooper.idleFor).
 */
@Implements(SystemClock.class)
public class RealSleepClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        // SystemClock.sleep declares no checked exception, so this waits for real time and nothing
        // is added to the simulated clock.
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interruption ends the wait early and is kept as the thread's interrupt flag,
            // where the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
