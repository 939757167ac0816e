/*
 * Empty-data placeholder that inflates its layout through data binding at construction and exposes
 * the binding so callers can reach its views.
 */
package com.bridalix.x.home.widget.status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhHomeLayoutEmptyBinding

/**
 * @description: 无数据时默认的空页面
 */
class HomeEmptyView(context: Context, attrs: AttributeSet? = null, defStyle: Int = -1) :
    RelativeLayout(context, attrs, defStyle) {

        /**
         * attachToRoot is true, so the layout is added as this view's child while the property
         * initializes.
         */
        val emptyBinding: XhHomeLayoutEmptyBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.xh_home_layout_empty,
                this,
                true
            )
}
