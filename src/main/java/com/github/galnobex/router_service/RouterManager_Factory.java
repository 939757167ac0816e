/*
 * Raw Dagger Factory implementation for RouterManager, exposing get() as its only method.
 */
package com.github.galnobex.router_service;

import dagger.internal.Factory;

@SuppressWarnings(value={"unchecked", "rawtypes"})
public final class RouterManager_Factory implements Factory {
  @Override
  public Object get() {
      throw null;
  }
}
