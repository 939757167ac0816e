package com.bridalix.arch.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bridalix.arch.utils.statusBar.StatusBarUtils;

public final class StatusBarUtil {

    /**
     * Lays the page out under a transparent status bar unless keepColor, and picks dark icons when
     * darkIcons.
     */
    public static void setStatusBar(Activity activity, boolean keepColor, boolean darkIcons) {
        Window window = activity.getWindow();
        if (!keepColor) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        StatusBarUtils.setLightStatusBar(activity, darkIcons);
    }

    /** Hides the status bar when fullScreen, else shows it; icons as in setStatusBar. */
    public static void setStatusBarStyle(Activity activity, boolean fullScreen, boolean darkIcons) {
        Window window = activity.getWindow();
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        StatusBarUtils.setLightStatusBar(activity, darkIcons);
    }
}
