/*
 * Lazily resolves the IHybrid service from route "/hybrid" with double-checked locking on a
 * volatile field. If the route yields something else, it returns null and retries on the next
 * call.
 */
package com.bridalix.arch.hybrid.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.hybrid.protocol.IHybrid;

public class MXHybridRouter {
  public static volatile IHybrid hybrid;

  public static IHybrid getHybrid(){
    if (hybrid == null){
      synchronized (MXHybridRouter.class){
        if (hybrid == null){
          Object o = Rudolph.builder("/hybrid").build().open();
          if (o instanceof IHybrid){
            hybrid = (IHybrid) o;
          }
        }
      }
    }

    return hybrid;
  }

}
