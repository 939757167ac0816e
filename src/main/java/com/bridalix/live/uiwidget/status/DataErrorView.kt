/*
 * Relative layout that inflates a no-network layout into itself at construction; setEmptyDesc
 * replaces the tryAgain text only when given a non-null string, otherwise the layout's own text
 * stays.
 */
package com.bridalix.live.uiwidget.status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.bridalix.live.uiwidget.R
import com.bridalix.live.uiwidget.databinding.UwLiveLayoutNoNetworkBinding

class DataErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
    RelativeLayout(context, attrs, defStyleAttr) {
    var errorBinding: UwLiveLayoutNoNetworkBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.uw_live_layout_no_network, this, true)

    fun setEmptyDesc(desc: String?) {
        desc?.let{errorBinding.tryAgain.text = it}
    }
}
