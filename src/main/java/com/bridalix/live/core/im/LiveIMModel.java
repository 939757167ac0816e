/*
 * Lazily creates one shared LiveIMModel and hands out its IM service, which defaults to
 * LiveIMServiceAKCImpl. ensureInstance uses double-checked locking with a volatile field, so
 * concurrent first calls build one instance.
 */
package com.bridalix.live.core.im;

import androidx.annotation.NonNull;

import com.bridalix.live.core.im.impl.akc.LiveIMServiceAKCImpl;
import com.bridalix.live.core.im.service.ILiveIMService;

/**
 * IM的门面模式，对外暴露接口
 */
public class LiveIMModel {

    public volatile static LiveIMModel instance;

    public ILiveIMService imService = new LiveIMServiceAKCImpl();
    public static boolean imReady;

    public static void ensureInstance() {
        if (instance == null) {
            synchronized (LiveIMModel.class) {
                if (instance == null) {
                    instance = new LiveIMModel();
                }
            }
        }
    }

    @NonNull
    public static ILiveIMService getImService() {
        ensureInstance();
        // imService is public and can be set to null from outside. The default is recreated here
        // so the @NonNull return holds.
        if (instance.imService == null) {
            instance.imService = new LiveIMServiceAKCImpl();
        }
        return instance.imService;
    }
}
