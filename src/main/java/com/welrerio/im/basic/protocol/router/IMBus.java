/*
 * Resolves the IBus service at route "/im/bus" through Rudolph on first use and caches it in a
 * volatile field with double-checked locking, so later calls skip the lock.
 */
package com.welrerio.im.basic.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.im.basic.protocol.IBus;

public class IMBus {
    private static volatile IBus instance;

    public static IBus get() {
        if (instance == null) {
            synchronized (IMBus.class) {
                if (instance == null) {
                    Object ok = Rudolph.builder("/im/bus").build().open();
                    if (ok instanceof IBus)  {
                        instance = (IBus)ok;
                    }
                }
            }
        }
        return instance;
    }
}
