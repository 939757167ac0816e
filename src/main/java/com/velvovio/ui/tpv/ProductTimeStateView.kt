/*
 * Shows a product's time or promotion state as a badge image with a description, or as a text
 * label in place of the image, from the ForwardProductVO passed to setTimeState. The layout is
 * inflated in init only when attributes are present, and the child views that setTimeState touches
 * come from that layout. setTimeState first styles the views from the poster's product info. The
 * coupon info then overwrites the image, text and visibility, so the coupon branch wins when both
 * are set.
 */
package com.velvovio.ui.tpv

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.model.ProductPosterInfoVO

import kotlinx.android.synthetic.main.tsv_prodcut_time_state_view_layout.view.*

class ProductTimeStateView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {
    init {
        // The layout is only inflated when the view is created with attributes
        if (attributeSet != null) {
            val inflater = LayoutInflater.from(context)
            // Attaching to this view places the layout's children directly under this
            // ConstraintLayout.
            inflater.inflate(R.layout.tsv_prodcut_time_state_view_layout, this, true)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setTimeState(data: ForwardProductVO?) {
        // A null product leaves every child view as it was.
        if (data == null) {
            return
        }
        val selectForwardType = data.selectForwardType
        val posterInfo: ProductPosterInfoVO? = data.posterInfo
        if (posterInfo != null) {
            val productInfo = posterInfo.productInfo
            if (productInfo != null) {
                if (productInfo.isPOP) {
                    product_time_des.visibility = View.GONE
                    product_time_des.text = ""
                    product_time_state_image.setImageResource(R.drawable.compose_pop_bg)
                } else {
                    product_time_des.visibility = View.VISIBLE
                    // Type 3 shows normalTimeMessage instead of timeMessage, and the same value
                    // also skips the coupon branch below.
                    if (selectForwardType == 3) {
                        product_time_des.text = productInfo.normalTimeMessage
                    } else {
                        product_time_des.text = productInfo.timeMessage
                    }
                    product_time_state_image.setImageResource(R.drawable.compose_limit_time_bg)

                }
                // These run in both branches, so a view last styled by the coupon 30/31 case gets
                // its description background and badge image back and has its text label hidden.
                product_time_des.background =resources.getDrawable(R.drawable.shape_ffeef0_right_four)
                product_time_state_image.visibility = View.VISIBLE
                product_time_state_tv.visibility = View.GONE
            }

            // Runs after the product block even when productInfo is null, and overrides what that
            // block set.
            val couponInfo = posterInfo.couponInfo
            if (couponInfo != null) {
                val baseCouponActivityInfo = couponInfo.baseCouponActivityInfo
                if (baseCouponActivityInfo != null && data.selectForwardType != 3) {
                    product_time_des.visibility = View.VISIBLE
                    // Example: couponType 20 with selectForwardType 1 replaces the product badge
                    // with explosive_products and replaces the timeMessage with the coupon
                    // message. Type 10 changes the image only for status 0 or 1, and unlisted
                    // types only make the description visible.
                    when (baseCouponActivityInfo.couponType) {
                        10 -> {
                            //秒杀
                            if ( baseCouponActivityInfo.status == 0) {
                                product_time_state_image.setImageResource(R.drawable.compose_second_kill_hearld_bg)
                            } else if (baseCouponActivityInfo.status == 1) {
                                product_time_state_image.setImageResource(R.drawable.compose_second_killing_bg)
                            }
                        }
                        20 -> {
                            product_time_state_image.setImageResource(R.drawable.explosive_products)
                            product_time_des.text = baseCouponActivityInfo.message
                        }
                        21 -> {
                            product_time_state_image.setImageResource(R.drawable.supper_explosive_products)
                            product_time_des.text = baseCouponActivityInfo.message
                        }
                        30,31 -> {
                            product_time_state_tv.text = baseCouponActivityInfo.typeMessage
                            product_time_des.text = baseCouponActivityInfo.message
                            product_time_des.background = null
                            product_time_state_tv.visibility = View.VISIBLE
                            product_time_state_image.visibility = View.GONE
                        }
                        else -> {
                        }
                    }

                }
            }
        }
    }

}
