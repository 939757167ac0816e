/*
 * Lazily resolves one shared IMXOBSService through a Rudolph lookup on a route path. It uses
 * double-checked locking on the class with a volatile field, so concurrent first callers perform a
 * single lookup.
 */
package com.bridalix.arch.obs.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.obs.protocol.IMXOBSService;

public class MXOBSServiceRouter {
    public static volatile IMXOBSService instance;

    public static IMXOBSService getOBSService() {
        if (instance == null) {

            synchronized (MXOBSServiceRouter.class) {
                if (instance == null) {
                    Object newInstance = Rudolph.builder("/com.bridalix.arch.obs.mxobsservice").build().open();
                    // Any other result type leaves instance null. The call returns null, and the
                    // next call tries the lookup again.
                    if (newInstance instanceof IMXOBSService) {
                        instance = (IMXOBSService) newInstance;
                    }
                }
                return instance;
            }
        } else {
            return instance;
        }
    }
}
