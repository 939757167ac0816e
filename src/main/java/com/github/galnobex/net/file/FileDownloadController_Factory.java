/*
 * Raw Dagger Factory whose get() builds a new FileDownloadController on every call, so callers
 * never share an instance.
 */
package com.github.galnobex.net.file;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FileDownloadController_Factory implements Factory {
  @Override
  public Object get() {
    return new FileDownloadController();
  }
}
