/*
 * Holds one shared IFlutterRuntime, fetched from the "/flutter/runtime" route the first time it is
 * needed.
 */
package com.bridalix.flutter.runtime.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.flutter.runtime.protocol.IFlutterRuntime;

public class MXFlutterRuntimeRouter {


  /**
   * volatile lets the first null check, which runs without the lock, see a fully published
   * reference; assigning this public field directly skips the lookup.
   */
  public static volatile IFlutterRuntime runtime;

  // Lazily resolves the runtime through the router, double-checked
  public static IFlutterRuntime getRuntime() {
    if (runtime == null) {
      synchronized (MXFlutterRuntimeRouter.class) {
        if (runtime == null) {
          Object object = Rudolph.builder("/flutter/runtime").build().open();
          // A result that is not an IFlutterRuntime, null included, leaves the field null, so null
          // is returned and the next call tries the route again.
          if (object instanceof IFlutterRuntime) {
            runtime = ((IFlutterRuntime) object);
          }
        }
      }
    }
    return runtime;
  }
}
