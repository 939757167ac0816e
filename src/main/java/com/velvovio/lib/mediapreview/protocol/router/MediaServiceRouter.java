/*
 * Caches one process-wide IMediaService resolved through the router; the volatile field lets the
 * double-checked lock publish it to other threads.
 */
package com.velvovio.lib.mediapreview.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.velvovio.lib.mediapreview.protocol.IMediaService;

public class MediaServiceRouter {
  public volatile static IMediaService service;

  // Lazily resolves the media service through the router, double-checked.
  public static IMediaService getService() {
    if (service == null) {
      synchronized (MediaServiceRouter.class) {
        if(service == null){
          Object result = Rudolph
            .builder("/mediaservice")
            .build()
            .open();
          // A result that is not an IMediaService, including null, leaves service null, so the
          // next call tries the lookup again.
          if(result instanceof IMediaService) {
            service = (IMediaService) result;
          }
        }
        return service;
      }
    }
    return service;
  }
}
