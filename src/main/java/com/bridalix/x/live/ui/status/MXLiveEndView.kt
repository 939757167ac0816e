/*
 * Status view that inflates xlive_status_view_end into itself with data binding and holds the
 * generated binding; @JvmOverloads lets code or XML construct it.
 */
package com.bridalix.x.live.ui.status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.bridalix.x.live.ui.R
import com.bridalix.x.live.ui.databinding.XliveStatusViewEndBinding

class MXLiveEndView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
)
    : RelativeLayout(context, attrs, defStyleAttr) {

    private val mViewBinding: XliveStatusViewEndBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot true makes this RelativeLayout the parent, so the layout's views become its
        // children rather than a detached tree.
        val bindingView: ViewDataBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.xlive_status_view_end, this, true)
        mViewBinding = bindingView as XliveStatusViewEndBinding


    }
    }
