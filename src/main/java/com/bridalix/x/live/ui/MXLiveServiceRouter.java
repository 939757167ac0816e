/*
 * Lazily opens a Rudolph route and caches the IMXLiveService it yields in a volatile field.
 * Double-checked locking stops concurrent first calls from opening it twice. A non-matching result
 * leaves null, so later calls retry.
 */
package com.bridalix.x.live.ui;

import cn.altavik.android.rudolph.Rudolph;

public class MXLiveServiceRouter {

    public volatile static IMXLiveService service;

    public static IMXLiveService getService() {
        if (service == null) {
            synchronized (MXLiveServiceRouter.class) {
                if (service == null) {
                    Object object = Rudolph.builder( "/com.bridalix.x.live.ui.mxliveservice").build().open();
                    if (object instanceof IMXLiveService) {
                        service = (IMXLiveService) object;
                    }
                }
            }
        }

        return service;
    }
}
