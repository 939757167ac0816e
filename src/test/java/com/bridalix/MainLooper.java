package com.bridalix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import java.util.function.BooleanSupplier;

/** Test helper: runs the main looper until a condition holds. */
public final class MainLooper {
    private MainLooper() {
    }

    /**
     * Runs the main looper until the condition holds (20 s at most), else fails. Its clock moves on
     * with the time waited, so messages posted with a delay (the downloader's batched callbacks,
     * postDelayed) come due as they would on a device.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
