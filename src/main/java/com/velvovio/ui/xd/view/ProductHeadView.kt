/*
 * Shows a product title header. It binds an IProductTitle, picks a label icon from its
 * productLabel code and adds one styled text chip per coupon string to couponLayout. It also
 * exposes the header logo image so other code can load it.
 */
package com.velvovio.ui.xd.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.RetryImageView
import com.velvovio.ui.tpv.databinding.TsvXHeadBinding
import com.velvovio.ui.xd.entity.IProductTitle
import com.bridalix.arch.utils.DisplayUtils

/**
 *  商品标题头View
 */
class ProductHeadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs, -1) {

    val dataBinding: TsvXHeadBinding

    init {
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.tsv_x_head,this,true)
    }

    fun setForwardInfo(productTitle: IProductTitle?) {

        productTitle?.let {
            dataBinding.productTitle = productTitle

            // Only codes 1 and 2 set an icon; any other value leaves labelImage with whatever the
            // layout or an earlier call put there.
            if (it.productLabel == 1) {
                dataBinding.labelImage.setImageResource(R.drawable.tsv_big_clearance_icon)
            } else if (it.productLabel == 2) {
                dataBinding.labelImage.setImageResource(R.drawable.tsv_pritefen_oversea_icon)
            }

            // Old chips are cleared only when the new list has entries; a null or empty coupon
            // list keeps the chips from a previous call.
            if (productTitle.coupon?.isNotEmpty() == true) {
                dataBinding.couponLayout.removeAllViews()

                for (coupon in productTitle.coupon!!) {
                    val textView = TextView(context)
                    textView.text = coupon
                    textView.textSize = 12F
                    textView.setTextColor(ContextCompat.getColor(context, R.color.tsv_color_ff1010))
                    textView.setBackgroundResource(R.drawable.tsv_shape_ff9d9d_r1)
                    val padding = DisplayUtils.dpToPx(context,4F)
                    textView.setPadding(padding,DisplayUtils.dpToPx(context,1F),padding,DisplayUtils.dpToPx(context,1F))
                    // A new TextView has no layout params until added, so addView must come first.
                    // couponLayout then supplies the params that the next line casts to
                    // LinearLayout.LayoutParams to set a 4 dp end margin.
                    dataBinding.couponLayout.addView(textView)

                    (textView.layoutParams as LinearLayout.LayoutParams).marginEnd = DisplayUtils.dpToPx(context,4F)
                }

            }
        }

    }

    fun getHeadImage(): RetryImageView {
        return dataBinding.xHeadLogo
    }
}
