/*
 * Looks up the IContext service at "/im/context" once and keeps it for the process. If the router
 * returns null or another type, get returns null and the next call tries again.
 */
package com.welrerio.im.basic.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.im.basic.protocol.IContext;

public class IMContext {
    private static volatile IContext instance;

    public static IContext get() {
        if (instance == null) {
            synchronized (IMContext.class) {
                if (instance == null) {
                    Object ok = Rudolph.builder("/im/context").build().open();
                    if (ok instanceof IContext)  {
                        instance = (IContext)ok;
                    }
                }
            }
        }
        return instance;
    }
}
