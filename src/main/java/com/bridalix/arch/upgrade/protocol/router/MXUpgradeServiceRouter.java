/*
 * Lazily resolves one shared IUpgradeService through a Rudolph lookup on a route path. It uses
 * double-checked locking on the class with a volatile field, so only one thread runs the lookup
 * and later calls skip the lock.
 */
package com.bridalix.arch.upgrade.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.upgrade.protocol.IUpgradeService;

public class MXUpgradeServiceRouter {
    public static volatile IUpgradeService instance;

    public static IUpgradeService getUpgradeService() {
        if (instance == null) {
            synchronized (MXUpgradeServiceRouter.class) {

                if (instance == null) {
                    Object newInstance = Rudolph.builder("/com.bridalix.arch.upgrade.mxupgradeservice").build().open();
                    // A result of another type leaves instance null. The caller then receives
                    // null, and the next call looks up again.
                    if (newInstance instanceof IUpgradeService) {
                        instance = (IUpgradeService) newInstance;
                    }
                }
                return instance;
            }
        } else {
            return instance;
        }
    }
}
