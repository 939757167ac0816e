/*
 * Status view that inflates xlive_status_replay_end into itself through data binding and keeps the
 * generated binding; @JvmOverloads provides the constructors used from code and XML.
 */
package com.bridalix.x.live.ui.status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.bridalix.x.live.ui.R
import com.bridalix.x.live.ui.databinding.XliveStatusReplayEndBinding

class MXSinglePlayEndView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
)
    : RelativeLayout(context, attrs, defStyleAttr) {

    private val mViewBinding: XliveStatusReplayEndBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Inflating with this as parent and attachToRoot true adds the layout's views directly as
        // children of this RelativeLayout.
        val bindingView: ViewDataBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.xlive_status_replay_end, this, true)
        mViewBinding = bindingView as XliveStatusReplayEndBinding


    }
    }
