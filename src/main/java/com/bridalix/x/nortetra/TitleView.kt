/*
 * Hosts one of three title layouts, chosen by an integer style, as the only child of this
 * RelativeLayout. setTitleData reads titleStyle, calls setTabType to build the matching child
 * lazily and clear the layout, then casts the data to the interface for that style and hands it
 * over. Style 1 is attached inside setTabType, while styles 2 and 3 are attached in setTitleData
 * only when their data has content. Each child is kept once built, so switching back to a style
 * reuses it.
 */
package com.bridalix.x.nortetra

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.StringUtils
import com.bridalix.x.nortetra.call.SoaringListClickListener
import com.bridalix.x.nortetra.call.TitleForwardChangeListener
import com.bridalix.x.nortetra.entity.AbsTitle
import com.bridalix.x.nortetra.entity.ITitleOne
import com.bridalix.x.nortetra.entity.ITitleThree
import com.bridalix.x.nortetra.entity.ITitleTwo
import com.bridalix.x.nortetra.view.TitleOneView
import com.bridalix.x.nortetra.view.TitleThreeView
import com.bridalix.x.nortetra.view.TitleTwoView

/**
 * 标题样式工厂
 * 样式：
 * 1.只有标题
 * 2.标题带logo
 * 带logo又有两种样式
 * 3.标题logo 飘窗
 */
class TitleView @JvmOverloads constructor(context: Context,attrs: AttributeSet?)
    : RelativeLayout(context,attrs,-1) {

    /**
     * Stored by its setter and passed to the style-3 child only inside setTitleData, so a listener
     * set later reaches that child on the next data call.
     */
    private var soaringClickListener: SoaringListClickListener? = null

    /**
     * Follows the same hand-over rule as soaringClickListener.
     */
    private var forwardChangeListener : TitleForwardChangeListener? = null

    private val tag = "TitleView"

    /**
     * 只有标题
     */
    private var titleOneView: TitleOneView? = null
    /**
     * 标题-logo-飘窗[带销量]
     */
    private var titleTwoView:TitleTwoView? = null
    /**
     * 标题-logo-飘窗[带折扣信息]
     */
    private var titleThreeView: TitleThreeView? = null

    /**
     * -1 matches no style, so the first setTabType call always builds a view.
     */
    private var currentTitleType: Int = -1

    /**
     * Swaps the child only when the style changes; an unchanged style returns at once and keeps
     * whatever child is attached. A value other than 1, 2 or 3 still updates currentTitleType but
     * leaves the children untouched.
     */
    fun setTabType(titleType: Int) {
        if (titleType == currentTitleType) {
            return
        }
        currentTitleType = titleType
        when (titleType) {
            1 -> {
                // Copied to a local so the nullable property can be smart cast after the null
                // check.
                var titleOneView = titleOneView
                if (titleOneView == null) {
                    titleOneView = TitleOneView(context)
                    this.titleOneView = titleOneView
                    titleOneView.layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                }
                // The layout holds one child at a time, so the previous style's view is dropped
                // before this one is added.
                removeAllViews()
                addView(titleOneView)
                titleOneView.refreshLayouts()
            }
            2 ->{
                if (titleTwoView == null){
                    titleTwoView = TitleTwoView(context)
                    titleTwoView?.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                // Only clears here; setTitleData attaches the style-2 child once it knows whether
                // a brand image exists.
                removeAllViews()
            }
            3 ->{
                if (titleThreeView == null){
                    titleThreeView = TitleThreeView(context)
                    titleThreeView?.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                removeAllViews()
            }
        }
    }

    fun setSoaringListClickListener(soaringListClickListener: SoaringListClickListener) {
        soaringClickListener = soaringListClickListener
    }

    /**
     * Null data is ignored and the current child stays as it is.
     */
    fun setTitleData(liveTitleInfo: AbsTitle?) {
        if (liveTitleInfo == null){
            return
        }

        val titleStyle = liveTitleInfo.titleStyle
        LoggerUtil.d(tag, "titleStyle----$titleStyle")
        // Runs before the cast so that, for styles 1 to 3, the matching child exists when it
        // receives data.
        setTabType(liveTitleInfo.titleStyle)
        when(titleStyle){
            1 ->{
                // The object must implement the interface matching its titleStyle, or this cast
                // throws ClassCastException.
                val titleOneInfo = liveTitleInfo as ITitleOne
                titleOneView?.setTitleData(titleOneInfo)
            }
            2 ->{
                val titleTwoInfo = liveTitleInfo as ITitleTwo
                // Cleared first because adding a view that already has a parent throws, and a
                // repeated style skips setTabType.
                removeAllViews()
                // Without a brand image url the layout stays empty, yet the child still receives
                // the data below.
                if (!StringUtils.isEmpty(titleTwoInfo.brandImgUrl)) {
                    addView(titleTwoView)
                }
                titleTwoView?.setTitleData(titleTwoInfo)
            }
            else ->{
                // Any style other than 1 or 2 lands here, including values that setTabType does
                // not handle.
                val titleThreeInfo = liveTitleInfo as ITitleThree
                removeAllViews()
                // A null or empty forward product list leaves the layout empty.
                if (!titleThreeInfo.forwardProductInfo.isNullOrEmpty()) {
                    addView(titleThreeView)
                }
                // Listeners are copied on every call, so the latest ones set on this view apply.
                titleThreeView?.soaringListClickListener = soaringClickListener
                titleThreeView?.titleForwardChangeListener = forwardChangeListener
                titleThreeView?.setTitleData(titleThreeInfo)
            }
        }
    }

    fun setTitleForwardChangeListener(titleForwardChangeListener: TitleForwardChangeListener?) {
        forwardChangeListener = titleForwardChangeListener
    }
}
