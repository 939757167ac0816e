/*
 * Lazily resolves the app settings implementation through its route and caches it in a volatile
 * field. Once the field is set, callers skip the lock entirely.
 */
package com.bridalix.x.settings.protocol;

import cn.altavik.android.rudolph.Rudolph;

public class XAppSettingsRouter {
    public static volatile IXAppSettings appSettings = null;

    public static IXAppSettings getAppSettings() {
        if (appSettings == null) {
            synchronized (XAppSettingsRouter.class) {
                if (appSettings == null) {
                    Object object = Rudolph.builder("/com.bridalix.x.settings.xappsettings").build().open();
                    if(object instanceof IXAppSettings){
                        appSettings = (IXAppSettings)object;
                    }
                }
            }
        }
        return appSettings;
    }
}
