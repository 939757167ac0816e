/*
 * Product image card with a number label: it inflates its own layout, flattens the card's
 * elevation, and exposes the image and number row through getters.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

class ProductNumberView(context: Context, attr:AttributeSet?) : ConstraintLayout(context, attr) {

    /**
     * Looked up on every access rather than cached.
     */
    val productImage: RetryImageView
        get() = findViewById<RetryImageView>(R.id.product_image)

    val productNumber: View
        get() = findViewById<LinearLayout>(R.id.number_ll)

    init {
        val inflate = LayoutInflater.from(context)
        inflate.inflate(R.layout.tsv_product_number_view_layout, this,true)
        findViewById<CardView>(R.id.number_cv).cardElevation = 0f
        findViewById<CardView>(R.id.number_cv).maxCardElevation = 0f
    }

    fun setProductNumber(number:String){
        // Shows the number after a fixed prefix, e.g. "A12" shows "商品编号:A12".
        findViewById<TextView>(R.id.product_number).text = "商品编号:$number"
    }

}
