/*
 * Lazily opens the service route once and caches the result as IXCSService, using double-checked
 * locking on the class.
 */
package com.bridalix.x.cs.protocol;

import cn.altavik.android.rudolph.Rudolph;

public class XCSServiceRouter {

    public static volatile IXCSService instance;

    public static IXCSService getXCSService() {
        if(instance == null) {
            synchronized (XCSServiceRouter.class) {
                if(instance == null) {
                    Object service = Rudolph.builder("/com.bridalix.x.cs.xcsservice").build().open();
                    // Any other result leaves instance null, so the method returns null and the
                    // next call tries the route again.
                    if(service instanceof IXCSService) {
                        instance = (IXCSService) service;
                    }
                }
            }
        }
        return instance;
    }

}
