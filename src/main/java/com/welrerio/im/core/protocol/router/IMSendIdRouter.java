/*
 * Caches one ISendId resolved from route "/im/core/sendid", using double-checked locking on a
 * volatile field. get() returns null if the route yields something else, and then looks the route
 * up again on the next call.
 */
package com.welrerio.im.core.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.im.core.protocol.ISendId;

public class IMSendIdRouter {
    private static volatile ISendId instance;
    
    public static ISendId get() {
        if (instance == null) {
            synchronized (IMSendIdRouter.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/im/core/sendid").build().open();
                    if (object instanceof ISendId) {
                        instance = (ISendId) object;
                    }
                }
            }
        }
        return instance;
    }
}
