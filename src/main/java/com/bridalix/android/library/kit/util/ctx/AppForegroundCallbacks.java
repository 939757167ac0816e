/*
 * Holds a shared instance slot and a map of Boolean callbacks.
 */
package com.bridalix.android.library.kit.util.ctx;

import com.bridalix.android.library.kit.util.callback.ValueCallback;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class AppForegroundCallbacks {

    public static volatile AppForegroundCallbacks instance;

    /**
     * The garbage collector may clear these soft references, so get() on an entry can return null.
     */
    public final HashMap<String, SoftReference<ValueCallback<Boolean>>> callbacks = new HashMap<>();
}
