/*
 * Implements IMediaService and declares it to the router library under the path "/mediaService"
 * through its Route and Export annotations.
 */
package com.velvovio.lib.mediapreview.service;

import android.os.Bundle;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.velvovio.lib.mediapreview.protocol.IMediaService;

import org.jetbrains.annotations.Nullable;

@Route("/mediaService")
@Export
public class MediaService implements IMediaService {
  @Override
  public void init(@Nullable Bundle config) {

  }

  @Override
  public void dispatchEvent(int eventId, int source, Bundle data) {

  }
}
