/*
 * Lazily resolves one shared IMXMediaService through a Rudolph lookup on a route path.
 * Double-checked locking on the class, with a volatile field, lets only one thread do the lookup
 * while later calls skip the lock.
 */
package com.bridalix.arch.media.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.media.protocol.IMXMediaService;

public class MXMediaServiceRouter {
    public static volatile IMXMediaService instance;

    public static IMXMediaService getMediaService() {
        if (instance == null) {

            synchronized (MXMediaServiceRouter.class) {
                if (instance == null) {
                    Object newInstance = Rudolph.builder("/com.bridalix.arch.media.mxmediaservice").build().open();
                    // A result of any other type leaves instance null. Null is then returned, and
                    // the next call repeats the lookup.
                    if (newInstance instanceof IMXMediaService) {
                        instance = (IMXMediaService) newInstance;
                    }
                }
                return instance;
            }
        } else {
            return instance;
        }
    }
}
