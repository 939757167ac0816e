/*
 * Finds the event service at /service/event on first use and caches it in a static field.
 */
package com.bridalix.x.event.protocol;

import cn.altavik.android.rudolph.Rudolph;

public class XEventServiceRouter {

    public static volatile IXEventService instance;

    public static IXEventService getService() {
        if (instance == null) {
            synchronized (XEventServiceRouter.class) {
                if (instance == null) {
                    Object service = Rudolph.builder("/service/event").build().open();
                    // Double-checked under the class lock; a result that isn't an IXEventService
                    // leaves null, which is returned now and looked up again on the next call.
                    if (service instanceof IXEventService) {
                        instance = (IXEventService) service;
                    }
                }
            }
        }
        return instance;
    }
}
