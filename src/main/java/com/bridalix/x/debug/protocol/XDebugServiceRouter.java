/*
 * Lazily opens the debug service route and caches the result as IXDebugService, using
 * double-checked locking on the class.
 */
package com.bridalix.x.debug.protocol;

import cn.altavik.android.rudolph.Rudolph;

public class XDebugServiceRouter {

    /**
     * volatile, so a thread that skips the lock sees a fully published instance.
     */
    public static volatile IXDebugService instance;

    public static IXDebugService getXDebugService() {
        if(instance == null) {
            synchronized (XDebugServiceRouter.class) {
                if(instance == null) {
                    Object service = Rudolph.builder("/com.bridalix.x.debug.xdebugservice").build().open();
                    // A null or differently typed result is not cached, and the lookup runs again
                    // on the next call.
                    if(service instanceof IXDebugService) {
                        instance = (IXDebugService) service;
                    }
                }
            }
        }
        return instance;
    }

}
