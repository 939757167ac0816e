/*
 * Raw Dagger Factory implementation for the page package, exposing get() as its only method.
 */
package com.github.galnobex.router.page;

import dagger.internal.Factory;

@SuppressWarnings(value={"unchecked", "rawtypes"})
public final class PageManager_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
