/*
 * Shows a product's price by binding an IProductPrice to its layout and striking through the text
 * in linePriceView.
 */
package com.velvovio.ui.xd.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.databinding.TsvXProductMoneyBinding
import com.velvovio.ui.xd.entity.IProductPrice

/**
 *  商品价格View
 */
class ProductPriceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs, -1){

    val binding: TsvXProductMoneyBinding

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.tsv_x_product_money,this,true)
    }

    /**
     * A null price leaves the view unchanged; repeated calls change nothing more, because or-ing
     * the strike-through flag in again keeps the same flags.
     */
    fun setForwardInfo(data: IProductPrice?) {
        data?.let {
            binding.productPrice = data
            // Adds strike-through while keeping the other paint flags.
            binding.linePriceView.paint.flags = binding.linePriceView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
}
