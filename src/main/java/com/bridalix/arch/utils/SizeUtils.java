/*
 * Converts dp to pixels with the system density from Resources.getSystem(), so no Context is
 * needed. It adds 0.5 before truncating.
 */
package com.bridalix.arch.utils;

import android.content.res.Resources;

public final class SizeUtils {
    public static int dpToPx(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public interface OnGetSizeListener {
    }

    /**
     * Runnable whose run method does nothing.
     */
    public static class EmptyRunnable implements Runnable {
        @Override
        public void run() {
        }
    }
}
