/*
 * Caches the ISettingsManager routed at "/im/settings/manager", resolving it under a class lock
 * the first time. IMUserSharedPreferences goes through get for delete and deleteAll, so a failed
 * lookup returns null and those calls then throw NullPointerException.
 */
package com.welrerio.im.basic.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.im.basic.protocol.settings.ISettingsManager;

public class IMSettingsManager {
    private static volatile ISettingsManager instance;

    public static ISettingsManager get() {
        if (instance == null) {
            synchronized (IMSettingsManager.class) {
                if (instance == null) {
                    Object ok = Rudolph.builder("/im/settings/manager").build().open();
                    if (ok instanceof ISettingsManager)  {
                        instance = (ISettingsManager)ok;
                    }
                }
            }
        }
        return instance;
    }
}
