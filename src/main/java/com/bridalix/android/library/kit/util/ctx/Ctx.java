package com.bridalix.android.library.kit.util.ctx;

import android.content.Context;

import java.lang.ref.SoftReference;

public class Ctx {

    public static boolean initialized;

    public static SoftReference<Context> contextRef;

    /**
     * Throws NullPointerException until contextRef is set. Returns null once the soft reference
     * has been cleared.
     */
    public static Context getContext() {
        return contextRef.get();
    }
}
