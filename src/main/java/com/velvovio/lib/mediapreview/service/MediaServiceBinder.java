/*
 * Router binder for MediaService; bind casts its service argument, so any other type throws
 * ClassCastException.
 */
package com.velvovio.lib.mediapreview.service;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MediaServiceBinder implements IRouteBinder {
  @Override
  public void bind(Object service,Bundle config) {
    MediaService serviceTarget = (MediaService)service;
  }
}
