package com.bridalix.arch.download.protocol;

import cn.altavik.android.rudolph.Rudolph;

/**
 * Resolves the download service at the "/download" route once and keeps it.
 */
public class MxDownloadServiceRouter {

  public static volatile DownloadService service;

  public static DownloadService getService() {
    if (service == null) {
      synchronized (MxDownloadServiceRouter.class) {
        if (service == null) {
          Object impl = Rudolph.builder("/download").build().open();
          if (impl instanceof DownloadService) {
            service = (DownloadService) impl;
          }
        }
      }
    }
    return service;
  }
}
