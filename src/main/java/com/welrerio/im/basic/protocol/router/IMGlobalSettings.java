/*
 * Holds an IGlobalSettings resolved lazily from route "/im/settings/global"; the volatile field
 * lets threads outside the lock see the finished object. IMUserSharedPreferences calls get on
 * every preference access, so after the first success each call is one field read.
 */
package com.welrerio.im.basic.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.im.basic.protocol.settings.IGlobalSettings;

public class IMGlobalSettings {
    private static volatile IGlobalSettings instance;

    public static IGlobalSettings get() {
        if (instance == null) {
            synchronized (IMGlobalSettings.class) {
                if (instance == null) {
                    Object ok = Rudolph.builder("/im/settings/global").build().open();
                    if (ok instanceof IGlobalSettings)  {
                        instance = (IGlobalSettings)ok;
                    }
                }
            }
        }
        return instance;
    }
}
