/*
 * Supplies one shared IMark, opened lazily from the "/mark" route under double-checked locking on
 * Mark.class.
 */
package com.bridalix.arch.mark.protocol;

import cn.altavik.android.rudolph.Rudolph;

public class Mark {
    public static volatile IMark instance;

    public static IMark getInstance() {
        if (instance == null) {
            synchronized (Mark.class) {
                if (instance == null) {
                    Object target = Rudolph.builder("/mark").build().open();
                    // Other results keep instance null, so getInstance returns null and retries
                    // next time.
                    if (target instanceof IMark) {
                        instance = (IMark) target;
                    }
                }
            }
        }
        return instance;
    }
}
