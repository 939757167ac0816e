/*
 * Static holder for the IConfiguration that IMLiveService.init stores and other code reads back.
 * configuration() returns null until setConfiguration runs, while globalSettings delegates to
 * IMGlobalSettings.
 */
package com.welrerio.im.live;

import com.welrerio.im.basic.protocol.IConfiguration;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.welrerio.im.basic.protocol.settings.IGlobalSettings;

public class Config {

    private static IConfiguration configuration;

    public static IConfiguration configuration() {
        return configuration;
    }

    public static IGlobalSettings globalSettings() {
        return IMGlobalSettings.get();
    }

    public static void setConfiguration(IConfiguration configuration) {
        Config.configuration = configuration;
    }
}
