/*
 * Lazily finds one shared IMXLiveSettings implementation through a Rudolph route lookup and caches
 * it for later calls.
 */
package com.bridalix.live.core.protocol;

import cn.altavik.android.rudolph.Rudolph;

public class MXLiveSettingsRouter {

    public static volatile IMXLiveSettings instance;

    public static IMXLiveSettings getInstance() {

        if (instance == null) {
            synchronized (MXLiveSettingsRouter.class) {
                // The second null check under the lock stops two racing threads from both running
                // the lookup. If the opened object is not an IMXLiveSettings, instance stays null,
                // null is returned, and the next call tries again.
                if (instance == null) {
                    Object obj = Rudolph.builder("/com.bridalix.live.core.mxlivesettings").build().open();
                    if (obj instanceof IMXLiveSettings) {
                        instance = (IMXLiveSettings) obj;
                    }
                }
            }
        }

        return instance;
    }

}
