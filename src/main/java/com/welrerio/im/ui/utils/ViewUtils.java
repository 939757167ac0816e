/*
 * Rejects repeat clicks on a view that come within a time window of the last accepted click. The
 * last accepted time is kept on the view itself as a tag, so each view has its own window and no
 * static state is shared.
 */
package com.welrerio.im.ui.utils;

import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.welrerio.im.ui.R;

public class ViewUtils {

    /**
     * Default window of 1500 ms.
     */
    private static final long INTERNAL_TIME = 500L * 3;

    public static boolean isInvalidClick(@NonNull View v) {
        return isInvalidClick(v, INTERNAL_TIME);
    }

    /**
     * Returns true when the click should be ignored. A rejected click does not refresh the tag, so
     * the window always counts from the last accepted click.
     */
    public static boolean isInvalidClick(@NonNull View v, @IntRange(from = 0) long time) {
        boolean result;
        long now = System.currentTimeMillis();

        final int TAG = R.id.im_akc_ui_view_click_time;
        Object tag = v.getTag(TAG);

        if (null == tag) {
            result = false;
            v.setTag(TAG, now);
            return result;
        }

        long oldTime = (long) tag;

        // Example with the default 1500 ms: accepted at 1000, a click at 2000 gives 1000 < 1500
        // and is rejected with the tag left at 1000; a click at 2600 gives 1600 and is accepted,
        // storing 2600.
        result = (now - oldTime) < time;

        if (!result) {
            v.setTag(TAG, now);
        }

        return result;
    }
}
