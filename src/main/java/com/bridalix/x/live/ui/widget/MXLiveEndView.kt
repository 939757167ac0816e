/*
 * Builds a RelativeLayout whose content is the xlive_status_view_end layout, inflated with data
 * binding when the view is constructed.
 */
package com.bridalix.x.live.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.bridalix.x.live.ui.R
import com.bridalix.x.live.ui.databinding.XliveStatusViewEndBinding

class MXLiveEndView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this view as parent with attachToRoot true adds the inflated layout as its
        // children.
        val binding: XliveStatusViewEndBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.xlive_status_view_end, this, true)

    }

}
