/*
 * Custom RelativeLayout that inflates the loading-status layout into itself; it has no further
 * behavior and keeps no reference to the binding.
 */
package com.bridalix.x.live.ui.status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.bridalix.x.live.ui.R
import com.bridalix.x.live.ui.databinding.XliveStatusViewLoadingBinding

internal class MXLiveLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : RelativeLayout(context, attrs, defStyleAttr) {


    init {
        // The binding is not stored; the call matters only because it adds the layout's views to
        // this view.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                R.layout.xlive_status_view_loading,
                this, true) as XliveStatusViewLoadingBinding
    }

}
