package com.bridalix.android.library.kit.util.ctx;

import android.content.Context;

import java.lang.ref.SoftReference;

public class Ctx {

    public static boolean initialized;

    /** Kept by BaseActivityLifecycle as activities start and stop. */
    public static boolean isAppInForeground;

    public static SoftReference<Context> contextRef;

    /**
     * Throws NullPointerException until contextRef is set. Returns null once the soft reference
     * has been cleared.
     */
    public static Context getContext() {
        return contextRef.get();
    }
}
