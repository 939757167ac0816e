/*
 * Opens the "/forward/service" route once and keeps the result in a shared static field.
 */
package com.bridalix.x.forward.protocol;

import cn.altavik.android.rudolph.Rudolph;

public class ForwardServiceRouter {

    public static volatile IForwardService service;

    /**
     * @return The service instance of annotation's class
     **/
    public static IForwardService getService() {
        if (service == null) {
            synchronized (ForwardServiceRouter.class){
                // The volatile field lets the outer check skip the lock, and this second check
                // stops two threads from both opening the route.
                if (service == null) {
                    Object routerService = Rudolph
                            .builder("/forward/service")
                            .build()
                            .open();
                    // If the route yields no IForwardService, the field stays null and the next
                    // call retries.
                    if (routerService instanceof IForwardService) {
                        service = (IForwardService) routerService;
                    }
                }
            }
        }
        return service;
    }

}
