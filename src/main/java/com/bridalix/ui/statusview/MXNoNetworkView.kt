/*
 * A RelativeLayout for a no-network state that exposes defaultCode, a compile-time constant of 0,
 * through its companion object.
 */
package com.bridalix.ui.statusview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class MXNoNetworkView @JvmOverloads protected constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        const val defaultCode = 0
    }

    fun setMessage(message:String?){

    }

}
