/*
 * Lazily opens the "/arch/service/net" route once and caches the result as a shared INetService,
 * guarding creation with double-checked locking on a volatile field.
 */
package com.bridalix.arch.net.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.net.protocol.INetService;

public class MXNetServiceRouter {
    public static volatile INetService instance;
    public static INetService getInstance() {
        if (instance == null) {
            synchronized (MXNetServiceRouter.class) {
                if (instance == null) {
                    Object target = Rudolph.builder("/arch/service/net").build().open();
                    // A target of another type is dropped, leaving null to return.
                    if (target instanceof INetService) {
                        instance = (INetService) target;
                    }
                }
            }
        }
        return instance;
    }
}
