package com.github.galnobex.utils;

import android.content.Context;

/**
 * dp to px with the context's density, and the screen height.
 */
public final class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
