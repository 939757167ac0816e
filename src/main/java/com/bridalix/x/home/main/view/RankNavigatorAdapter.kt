/*
 * Supplies the ranking tab strip. Each tab gets a scaling title that is grey when idle and red
 * when selected, and a short rounded red line sits under the selected tab. Titles come from the
 * fragment's tabTitles, and tapping a title moves the fragment's pager to that index.
 */
package com.bridalix.x.home.main.view

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.utils.SizeUtils
import com.bridalix.x.home.widget.ScalePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

internal class RankNavigatorAdapter(private val rankFragment: HomeRankListFragment) :
    CommonNavigatorAdapter() {
    /**
     * Fixed at 2, so it has to match tabTitles and the pager's pages; a larger count would index
     * past tabTitles in getTitleView.
     */
    override fun getCount(): Int {
        return 2
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = ScalePagerTitleView(MXApp.getContext())
        simplePagerTitleView.text = rankFragment.tabTitles[index]
        simplePagerTitleView.textSize = 16f
        simplePagerTitleView.normalColor = Color.parseColor("#FF333333")
        simplePagerTitleView.selectedColor = Color.parseColor("#FFFF363C")
        // Sets the pager directly by index, because swiping is disabled in the fragment.
        simplePagerTitleView.setOnClickListener { view ->
            rankFragment.binding.viewPager.currentItem = index
        }
        return simplePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at the fixed 20dp lineWidth instead of the title's width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineHeight = SizeUtils.dpToPx(3f).toFloat()
        indicator.lineWidth = SizeUtils.dpToPx(20f).toFloat()
        indicator.roundRadius = SizeUtils.dpToPx(6f).toFloat()
        // The accelerating start and the decelerating end make the line stretch ahead and then
        // catch up as it moves between tabs.
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(2.0f)
        indicator.setColors(Color.parseColor("#FFFF363C"))
        return indicator
    }

}
