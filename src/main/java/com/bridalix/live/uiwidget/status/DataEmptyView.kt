/*
 * Relative layout that inflates an empty-data layout into itself at construction and lets callers
 * override its text and image; null arguments leave the layout's defaults untouched.
 */
package com.bridalix.live.uiwidget.status

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.bridalix.live.uiwidget.R
import com.bridalix.live.uiwidget.databinding.UwLiveLayoutEmptyDataBinding

class DataEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
    RelativeLayout(context, attrs, defStyleAttr) {
    var emptyBinding: UwLiveLayoutEmptyDataBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.uw_live_layout_empty_data, this, true)

    /**
     * 自定义文字
     */
    fun setEmptyDesc(desc: String?) {
        desc?.let{emptyBinding.tryAgain.text = it}
    }

    /**
     * 自定义图片
     */
    fun setEmptyResource(drawable: Drawable?) {
        // The drawable is set as the view's background, not its image source, so it is stretched
        // to the view's bounds.
        drawable?.let{emptyBinding.ivEmpty.background = it}
    }
}
