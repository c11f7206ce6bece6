package com.obbelix.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds: replies of the network client arrive on it. */
public final class Wait {
    private Wait() {
    }

    public static void until(BooleanSupplier condition) {
        // 15 s of real time, measured with nanoTime so that changes to the wall clock cannot move
        // the deadline.
        long end = System.nanoTime() + 15_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                fail("timed out");
            }
            // idle() runs only what is due now and does not advance the simulated clock.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
