/*
 * Smooth scroller that aligns its target to the end edge on both axes and moves at a fixed speed.
 */
package com.bridalix.live.barrage

import android.util.DisplayMetrics

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * 以固定速度平滑滚动到底部的 Scroller
 */
class SmoothScrollToBottomScroller(activity: FragmentActivity?) : LinearSmoothScroller(activity) {

    companion object {
        const val MILLISECONDS_PER_INCH: Float = 0.3f
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_END
    }

    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_END
    }

    /**
     * Used as milliseconds per pixel with no density scaling: 1000 px take about 300 ms.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return MILLISECONDS_PER_INCH
    }
}
