/*
 * Detects repeated clicks by storing the time of the last accepted click, as a Long, in a view tag
 * under the mx_common_ui_view_click_time id.
 */
package com.bridalix.arch.utils;

import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * 防快速重复点击
 */
public final class FastRepeatClickUtils {

    /**
     * 默认1500毫秒以内不同重复点击
     */
    public static boolean isRepeatClick(@NonNull View view) {
        return isRepeatClick(view, 1500);
    }

    /**
     * 设置目标view在{@code interval}毫秒内不可重复点击的效果
     *
     * @param interval 时间间隔。 @{@code interval >= 0}
     * @return 如果两次点击的间隔小于{@code interval}, 返回true;否则返回false.
     */
    public static boolean isRepeatClick(@NonNull View view, @IntRange(from = 0) long interval) {
        boolean isRepeat;
        final long currentTimeMillis = System.currentTimeMillis();
        final int tainAdapterLayoutManager = R.id.mx_common_ui_view_click_time;
        final Object object = view.getTag(tainAdapterLayoutManager);

        // A view's first click is never a repeat; it only records the time.
        if (object == null) {
            view.setTag(tainAdapterLayoutManager, currentTimeMillis);
            return false;
        }

        isRepeat = (currentTimeMillis - (long) object) < interval;

        // A repeat does not move the stored time, so the window runs from the last accepted click.
        // With 1500 ms, clicks at 1000, 2000 and 2600 return false, true and false.
        if (!isRepeat) {
            view.setTag(tainAdapterLayoutManager, currentTimeMillis);
        }
        return isRepeat;
    }

    public static boolean isFastRepeatClick(@NonNull View view) {
        return isRepeatClick(view);
    }

    public static boolean isFastRepeatClick(@NonNull View view, @IntRange(from = 0) long interval) {
        return isRepeatClick(view, interval);
    }

    public static boolean isFastClick(@NonNull View view) {
        return isRepeatClick(view);
    }

    public static boolean isFastClick(@NonNull View view, @IntRange(from = 0) long interval) {
        return isRepeatClick(view, interval);
    }
}
