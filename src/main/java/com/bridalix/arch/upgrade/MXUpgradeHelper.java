/*
 * Upgrade state: static flags, a private MXUpgrade preferences file, the app-type lookup, and one
 * shared instance built by a holder class.
 */
package com.bridalix.arch.upgrade;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridalix.arch.basic.MXApp;

public class MXUpgradeHelper {
    public static boolean upgradeEnabled;
    public static boolean hasPrompted;
    public SharedPreferences preferences = MXApp.getContext().getSharedPreferences("MXUpgrade", Context.MODE_PRIVATE);

    public MXUpgradeHelper() {

    }

    // Maps an application id to the app type: 1, 2, or -1 when unknown.
    public static int getAppType(String appId) {
        if("com.prirofen.akapp".equals(appId)) {
            return 1;
        }
        if("com.bridalix.xapp".equals(appId)) {
            return 2;
        }
        return -1;
    }

    /**
     * The JVM initializes this nested class, and so the instance, on its first use, not when the
     * helper class loads.
     */
    public static class InstanceHolder {
        public static MXUpgradeHelper instance = new MXUpgradeHelper();
    }

}
