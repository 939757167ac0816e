package com.bridalix.x.soul.protocol;

import cn.altavik.android.rudolph.Rudolph;

/**
 * Looks up the assistant ("soul") service by its route, once.
 */
public class SoulServiceRouter {
    public static volatile ISoulService service;

    /**
     * The service, or null while no ISoulService is registered under its route.
     */
    public static ISoulService getService() {
        if (service == null) {
            synchronized (SoulServiceRouter.class) {
                if (service == null) {
                    Object obj = Rudolph.builder("/com.bridalix.x.soul.engine.soulservice").build().open();
                    if (obj instanceof ISoulService) {
                        service = (ISoulService) obj;
                    }
                }
            }
        }
        return service;
    }
}
