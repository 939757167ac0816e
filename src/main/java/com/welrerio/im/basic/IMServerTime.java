/*
 * Estimates server time by storing the offset between a server timestamp and the local clock, then
 * adding that offset to the local clock on each read. Before any set, the offset is 0 and get
 * returns local time.
 */
package com.welrerio.im.basic;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.IServerTime;

import java.util.concurrent.atomic.AtomicLong;

public class IMServerTime implements IServerTime {

    private static final String TAG = "IMServerTime";

    private final Object lock = new Object();

    private AtomicLong serverTimeDelta = new AtomicLong(0);

    @Override
    public long get() {
        return serverTimeDelta.get() + System.currentTimeMillis();
    }

    @Override
    public boolean set(long milliSeconds) {
        synchronized (lock) {
            // Negative timestamps are rejected and leave the previous offset in place.
            if (milliSeconds < 0) {
                IMLogger.e(TAG, "updateServerTime,invalid value:" + milliSeconds,
                        new IllegalArgumentException());
                return false;
            }

            // E.g. server 1,000,500 while local reads 1,000,000 gives delta 500; later local
            // 1,002,000 makes get return 1,002,500.
            long currentDelta = milliSeconds - System.currentTimeMillis();
            serverTimeDelta.set(currentDelta);
            return true;
        }
    }
}
