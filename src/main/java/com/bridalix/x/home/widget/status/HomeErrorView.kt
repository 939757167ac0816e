/*
 * No-network placeholder that inflates its layout through data binding at construction and exposes
 * the binding for callers to fill or wire up.
 */
package com.bridalix.x.home.widget.status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhHomeLayoutNoNetworkBinding

/**
 * @description: 无网络时默认的空页面
 */
class HomeErrorView(context: Context, attrs: AttributeSet? = null, defStyle: Int = -1) :
    RelativeLayout(context, attrs, defStyle) {

        /**
         * attachToRoot is true, so the layout becomes this view's child during construction.
         */
        val noNetworkBinding: XhHomeLayoutNoNetworkBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.xh_home_layout_no_network,
                this,
                true
            )
}
