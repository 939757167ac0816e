/*
 * Returns the process-wide IResources found at "/im/resource", created on the first call. The lock
 * is taken only while the field is still null, and a result that is not an IResources is dropped,
 * leaving null.
 */
package com.welrerio.im.basic.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.im.basic.protocol.IResources;

public class IMResources {
    private static volatile IResources instance;

    public static IResources get() {
        if (instance == null) {
            synchronized (IMResources.class) {
                if (instance == null) {
                    Object ok = Rudolph.builder("/im/resource").build().open();
                    if (ok instanceof IResources)  {
                        instance = (IResources)ok;
                    }
                }
            }
        }
        return instance;
    }
}
