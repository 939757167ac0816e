/*
 * Converts dp to pixels using a Context's display density and reports screen width and height in
 * pixels through the WindowManager. The no-argument variants read MXApp.application, which must be
 * set before they are called.
 */
package com.bridalix.arch.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.bridalix.arch.basic.MXApp;

public final class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpf2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth() {
        return getScreenWidth(MXApp.application);
    }

    /**
     * 获取屏幕的宽度
     *
     * @param context 上下文
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.
                getSystemService(Context.WINDOW_SERVICE);
        // Returns -1 when no WindowManager is available.
        if (windowManager == null) return -1;
        Point point = new Point();
        // Display.getSize reports the area available to the app, which can be smaller than the
        // physical screen.
        windowManager.getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight() {
        return getScreenHeight(MXApp.application);
    }

    /**
     * 获取屏幕的高度
     *
     * @param context 上下文
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.
                getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) return -1;
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point.y;
    }
}
