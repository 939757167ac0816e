/*
 * Lazily opens the "/splash/service" route and caches the result as an IXSplashService, using a
 * volatile field and double-checked locking.
 */
package com.bridalix.x.splash.protocol;

import cn.altavik.android.rudolph.Rudolph;

public class SolvoTixServiceRouter {
    public static volatile IXSplashService instance;

    public static IXSplashService getInstance() {
        if (instance == null) {
            synchronized (SolvoTixServiceRouter.class) {
                if (null == instance) {
                    Object obj = Rudolph.builder("/splash/service").build().open();
                    // If the opened object is not an IXSplashService, instance stays null,
                    // getInstance returns null, and the next call opens the route again.
                    if (obj instanceof IXSplashService) {
                        instance = (IXSplashService) obj;
                    }
                }
            }
        }
        return instance;
    }
}
