/*
 * Static access point for settings: holds one configuration, which stays null until
 * setConfiguration is called, and fetches the global and per-user settings on each call.
 */
package com.welrerio.im.akc.util;

import com.welrerio.im.basic.protocol.IConfiguration;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.welrerio.im.basic.protocol.settings.IGlobalSettings;

public class Config {

    private static IConfiguration configuration;

    public static IConfiguration configuration() {
        return configuration;
    }

    public static void setConfiguration(IConfiguration configuration) {
        Config.configuration = configuration;
    }

    public static IGlobalSettings globalSettings() {
        return IMGlobalSettings.get();
    }

    /**
     * Throws IllegalArgumentException when no user id is set.
     */
    public static IAKUserSettings userSettings() {
        return AKUserSettings.get();
    }

}
