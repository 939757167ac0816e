/*
 * Hands out one shared IMXImageLoader, resolved lazily from the "/arch/mximageloader" route with
 * double-checked locking; get and getLoader simply delegate to getInstance.
 */
package com.bridalix.arch.imageloader.protocol;

import cn.altavik.android.rudolph.Rudolph;

public class MXImageLoader {

    public static volatile IMXImageLoader instance;

    public static IMXImageLoader getInstance() {
        if (instance == null) {
            synchronized (MXImageLoader.class) {
                if (instance == null) {
                    Object target = Rudolph.builder("/arch/mximageloader").build().open();
                    // A missing or wrongly typed route target leaves instance null, so callers get
                    // null and a later call tries again.
                    if (target instanceof IMXImageLoader) {
                        instance = (IMXImageLoader) target;
                    }
                }
            }
        }
        return instance;
    }

    public static IMXImageLoader get() {
        return getInstance();
    }

    public static IMXImageLoader getLoader() {
        return getInstance();
    }
}
