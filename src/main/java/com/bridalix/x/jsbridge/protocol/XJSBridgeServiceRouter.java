/*
 * Lazily opens a Rudolph route and caches the IXJSBridgeService it yields in a volatile field.
 * Double-checked locking stops concurrent first calls from opening it twice. A non-matching result
 * leaves null, so later calls retry.
 */
package com.bridalix.x.jsbridge.protocol;

import cn.altavik.android.rudolph.Rudolph;

public class XJSBridgeServiceRouter {

    public volatile static IXJSBridgeService service;

    public static IXJSBridgeService getService() {
        if (service == null) {
            synchronized (XJSBridgeServiceRouter.class) {
                if (service == null) {
                    Object object = Rudolph.builder( "/com.bridalix.x.jsbridge.xjsbridgeservice").build().open();
                    if (object instanceof IXJSBridgeService) {
                        service = (IXJSBridgeService) object;
                    }
                }
            }
        }

        return service;
    }
}
