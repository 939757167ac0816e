package com.bridalix.android.library.kit.util;

import android.os.SystemClock;

/**
 * Tells a tap that comes too soon after the last accepted one (one clock for the whole app).
 */
public final class FastClickJudge {
    private static final long DEFAULT_INTERVAL = 500L;
    private static long lastClickTime;

    /** True when less than interval ms passed since the last accepted tap; else records this one. */
    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isFastClickWithin(long interval) {
        return isFastClick(interval);
    }

    public static boolean isFastDoubleClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }
}
