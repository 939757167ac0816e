/*
 * Lazily looks up the database service through a Rudolph route and caches it with double-checked
 * locking; when the route yields no IDBService, get returns null and retries next call.
 */
package com.welrerio.im.akc.db.protocol;

import cn.altavik.android.rudolph.Rudolph;

public class DBServiceRouter {

  private static volatile IDBService instance;

  public static IDBService get() {
    if (instance == null) {
      synchronized (DBServiceRouter.class) {
        if (instance == null) {
          Object target = Rudolph.builder("/im/akc/service/db").build().open();
          if (target instanceof IDBService) {
            instance = ((IDBService) target);
          }
        }
      }
    }
    return instance;
  }

}
