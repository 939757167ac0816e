/*
 * Lazily resolves the media preview service at the "/mediaservice" route through Rudolph and
 * caches it in a volatile static, with double-checked locking so concurrent first calls share one
 * lookup.
 */
package com.velvovio.lib.mediapreview.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.velvovio.lib.mediapreview.protocol.IMediaPreviewService;

public class MediaPreviewServiceRouter {

    public static volatile IMediaPreviewService service;

    public static IMediaPreviewService getService() {
        if (service == null) {
            synchronized (MediaPreviewServiceRouter.class) {
                if (service == null) {
                    Object impl = Rudolph.builder("/mediaservice")
                            .build()
                            .open();
                    // Any other result leaves service null, so the next call retries and callers
                    // must cope with null.
                    if(impl instanceof IMediaPreviewService) {
                        service = (IMediaPreviewService) impl;
                    }
                }
            }
        }
        return service;
    }

}
