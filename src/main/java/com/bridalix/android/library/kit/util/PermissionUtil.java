package com.bridalix.android.library.kit.util;

import android.os.Build;
import android.provider.Settings;

import com.bridalix.arch.basic.MXApp;

/**
 * Permissions the app checks outside the runtime-permission flow.
 */
public final class PermissionUtil {

    /** May the app draw over other apps (granted by default before API 23). */
    public static boolean hasFloatWindowPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(MXApp.getContext());
    }
}
