/*
 * Shows a product's time and status by handing an ITimeState to the layout's data binding.
 */
package com.velvovio.ui.xd.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.databinding.TsvXProductTimeStateBinding
import com.velvovio.ui.xd.entity.ITimeState

/**
 *  商品时间及状态View
 */
class ProductTimeStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs, -1)  {

    val binding: TsvXProductTimeStateBinding

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.tsv_x_product_time_state,this,true)
    }

    /**
     * A null state is ignored, so the binding keeps the value from any earlier call.
     */
    fun setForwardInfo(timeState : ITimeState?) {
        timeState?.let {
            binding.timeState = timeState
        }
    }
}
