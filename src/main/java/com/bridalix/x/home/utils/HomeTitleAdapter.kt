/*
 * Supplies a MagicIndicator navigator with one bold, scaling title view per string in titles and a
 * fixed-width red underline indicator. Tapping a title moves the FragmentContainerHelper to that
 * index and then reports it through onItemClick.
 */
package com.bridalix.x.home.utils

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.utils.SizeUtils
import com.bridalix.x.home.widget.ScalePagerTitleView
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class HomeTitleAdapter(
    val titles: ArrayList<String>,
    private val fragmentHelper: FragmentContainerHelper,
    private val onItemClick: (Int) -> Unit,
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return titles.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            // MODE_EXACTLY draws the line at the fixed 20 dp lineWidth rather than at the title's
            // width.
            mode = LinePagerIndicator.MODE_EXACTLY
            lineHeight = SizeUtils.dpToPx(3f).toFloat()
            lineWidth = SizeUtils.dpToPx(20f).toFloat()
            roundRadius = SizeUtils.dpToPx(6f).toFloat()
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(2.0f)
            // With fewer than two titles the line is drawn fully transparent, so a single tab
            // shows no underline.
            if (titles.size < 2) {
                setColors((Color.parseColor("#00000000")))
            } else {
                setColors(Color.parseColor("#FFFF363C"))
            }
        }
    }

    /**
     * Built with the application context from MXApp, not the context argument. index must be
     * within titles or the lookup throws.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return ScalePagerTitleView(MXApp.getContext()).apply {
            paint.isFakeBoldText = true
            setText(titles[index])
            textSize = 16f
            normalColor = Color.parseColor("#FF606266")
            selectedColor = Color.parseColor("#FF333333")
            setOnClickListener {
                // The helper is notified before onItemClick, so the callback runs after the
                // selection has been handed to the container.
                fragmentHelper.handlePageSelected(index)
                onItemClick(index)
            }
        }
    }
}
