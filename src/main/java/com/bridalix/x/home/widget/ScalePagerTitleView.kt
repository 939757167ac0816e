/*
 * onSelected and onDeselected set the scale after the base class's own updates, so the enlarged
 * size follows the selection.
 */
package com.bridalix.x.home.widget

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * A tab title drawn a little larger while selected.
 */
class ScalePagerTitleView(context: Context) : SimplePagerTitleView(context) {

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        // Scaling is about the view's pivot, its centre by default, and does not change its
        // measured size.
        scaleX = SELECTED_SCALE
        scaleY = SELECTED_SCALE
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        scaleX = 1f
        scaleY = 1f
    }

    companion object {
        private const val SELECTED_SCALE = 1.1f
    }
}
