/*
 * Opens route /home/service lazily and caches the result in a volatile field, which is checked
 * again under the class lock. If the result is not an IHomeService, the field stays null, null is
 * returned, and the next call tries again.
 */
package com.bridalix.x.home.protocol;

import cn.altavik.android.rudolph.Rudolph;

public class HomeServiceRouter {
    public static volatile IHomeService service;


    public static IHomeService getService() {
        if (service == null) {
            synchronized (HomeServiceRouter.class) {
                if (service == null) {
                    Object obj = Rudolph.builder("/home/service").build().open();
                    if (obj instanceof IHomeService) {
                        service = (IHomeService) obj;
                    }
                }
            }
        }
        return service;
    }
}
