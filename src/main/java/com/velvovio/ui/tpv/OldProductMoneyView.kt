/*
 * Price panel that reads text sizes and a compose type from the ProductMoneyView styleable and
 * then fills prices and promotion details from a ForwardProductVO. The constructor inflates the
 * layout only when attributes are given, and only compose type 230 resizes the texts.
 * setProductMoney first adjusts the background or constraints by compose type. It then computes
 * the sale price from cents: type 3 adds a markup capped at the tag price. Finally the coupon info
 * may hide views, replace the price or set the description.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.util.DisplayUtils
import com.velvovio.ui.util.StringUtils
import kotlin.math.roundToInt

class OldProductMoneyView : ConstraintLayout {
    /**
     * 金钱标签字体大小
     */
    var moneyLabelSize = 14

    /**
     * 金钱字体大小
     */
    var moneySize = 26

    /**
     * 文字字体大小
     */
    var dropSize = 10

    /**
     * 秒杀信息字体大小
     */
    var messageSize = 16

    /**
     * 布局样式
     */
    var composeType = 210

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Without attributes the layout is never inflated, so the view has no children and the
        // field defaults stay. setProductMoney's id lookups need the inflated children.
        if (attrs == null) {
            return
        }
        LayoutInflater.from(context).inflate(R.layout.tsv_product_old_money_view_layout, this, true)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ProductMoneyView)
        ta.getBoolean(R.styleable.ProductMoneyView_isCenter, false)
        // getDimensionPixelOffset yields whole pixels. The fallbacks 18, 30 and 12 are raw pixel
        // values that replace the field defaults whenever attrs exist.
        moneyLabelSize = ta.getDimensionPixelOffset(R.styleable.ProductMoneyView_moneyLabelSize, 18)
        moneySize = ta.getDimensionPixelOffset(R.styleable.ProductMoneyView_moneySize, 30)
        dropSize = ta.getDimensionPixelOffset(R.styleable.ProductMoneyView_dropSize, 12)
        messageSize = ta.getDimensionPixelOffset(R.styleable.ProductMoneyView_dropSize, 16)
        composeType = ta.getInt(R.styleable.ProductMoneyView_composeType, 210)
        // The typed array is released only after every attribute has been read, since reads after
        // recycle are not allowed.
        ta.recycle()
        // Only compose type 230 applies the styled sizes; other types keep the sizes from the
        // layout XML. COMPLEX_UNIT_PX is used because the values are already pixels.
        if (composeType == 230) {
            val salesText = findViewById<TextView>(R.id.product_time_state_tv)
            salesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dropSize.toFloat())
            val skillText = findViewById<TextView>(R.id.protrude_product_skill_text)
            skillText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dropSize.toFloat())

            val tagPriceText = findViewById<TextView>(R.id.protrude_product_drop_price)
            tagPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dropSize.toFloat())

            val descText = findViewById<TextView>(R.id.protrude_product_time_desc)
            descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dropSize.toFloat())

            //组合购
            val composeText = findViewById<TextView>(R.id.protrude_product_compose)
            composeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dropSize.toFloat())

            //商品售价标签
            val moneyLabelText = findViewById<TextView>(R.id.protrude_product_sell_price_label)
            moneyLabelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, moneyLabelSize.toFloat())

            //商品售价
            val moneyText = findViewById<TextView>(R.id.protrude_product_sell_price)
            moneyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, moneySize.toFloat())
        }
    }

    /**
     * 设置商品转发信息（降级）展示样式
     */
    fun setProductMoney(forwardProductVO: ForwardProductVO?) {
        // A null value leaves the panel untouched.
        if (forwardProductVO != null) {
            val type = forwardProductVO.selectForwardType
            // Type 230 gets a grey background and shows bottom_view. Types 210 and 220 lose the
            // right-to-right constraint, so the money row is no longer pinned to the parent's
            // right edge. Any other type changes no layout.
            if (composeType == 230) {
                val moneyView = findViewById<ConstraintLayout>(R.id.protrude_product_money_cl)
                moneyView.setBackgroundColor(context.resources.getColor(R.color.tsv_color_f0f0f0))
                findViewById<View>(R.id.bottom_view).visibility = VISIBLE
            } else if (composeType == 210 || composeType == 220) {
                val moneyLayout: LinearLayout = findViewById(R.id.protrude_product_money_ll)
                // LayoutParams here is ConstraintLayout.LayoutParams, so the cast assumes the row
                // sits directly in a ConstraintLayout. Reassigning the params makes the change
                // take effect.
                val params: LayoutParams = moneyLayout.layoutParams as LayoutParams
                params.rightToRight = LayoutParams.UNSET
                moneyLayout.layoutParams = params
            }
            if (forwardProductVO.posterInfo != null) {
                if (forwardProductVO.posterInfo!!.productInfo != null) {
                    val productInfo = forwardProductVO.posterInfo!!.productInfo
                    // Prices arrive in cents, so 12900 becomes 129.0.
                    var sellPrice = productInfo!!.price / 100.0
                    if (type == 3) {
                        // addPriceType 0 adds addPrice unscaled; any other value treats addPrice
                        // as a percent of the price, rounded. Example: price 10000 gives 100.0. A
                        // 15 percent markup makes it 115.0, which is capped at 110.0 when tagPrice
                        // is 11000.
                        sellPrice += if (productInfo.addPriceType == 0) {
                            productInfo.addPrice.toDouble()
                        } else {
                            (productInfo.addPrice / 100.0 * sellPrice).roundToInt().toDouble()
                        }
                        if (sellPrice > productInfo.tagPrice.toDouble() / 100.0) {
                            sellPrice = productInfo.tagPrice / 100.0
                        }
                        if (sellPrice > productInfo.tagPrice.toDouble() / 100.0) {
                            sellPrice = productInfo.tagPrice / 100.0
                        }
                        // Type 3 hides the flash-sale label and time description.
                        findViewById<TextView>(R.id.protrude_product_skill_text).visibility = GONE
                        val descText: TextView = findViewById(R.id.protrude_product_time_desc)
                        descText.visibility = GONE
                    }
                    val priceText: TextView = findViewById(R.id.protrude_product_sell_price)
                    priceText.setText(StringUtils.a(sellPrice))
                    val dropPriceTextView = findViewById<TextView>(R.id.protrude_product_drop_price)
                    dropPriceTextView.setText(StringUtils.a(productInfo!!.tagPrice / 100.0))
                    // OR-ing the strike-through flag keeps the paint's other flags intact.
                    dropPriceTextView.paint.flags = dropPriceTextView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    // Only a group count above 1 shows a label, for example 3 gives "3件一组"; 0 or 1
                    // hides it.
                    if (productInfo.combinationNum > 1) {
                        val composeText = findViewById<TextView>(R.id.protrude_product_compose)
                        composeText.text = productInfo.combinationNum.toString() + "件一组"
                        composeText.visibility = VISIBLE
                    } else {
                        findViewById<TextView>(R.id.protrude_product_compose).visibility = GONE
                    }
                }
                // This block runs even without product info. It first hides the hot image, time
                // state and group label, overriding the group-label visibility set above.
                if (forwardProductVO.posterInfo!!.couponInfo != null && forwardProductVO.posterInfo!!.couponInfo!!.baseCouponActivityInfo != null) {
                    val baseCouponActivityInfo = forwardProductVO.posterInfo!!.couponInfo!!.baseCouponActivityInfo
                    findViewById<ImageView>(R.id.hot_explosive_products).visibility = GONE
                    findViewById<TextView>(R.id.product_time_state_tv).visibility = GONE
                    findViewById<TextView>(R.id.protrude_product_compose).visibility = GONE
                    // For type 3 the coupon branch does nothing beyond those three hides.
                    if (baseCouponActivityInfo != null && type != 3) {
                        findViewById<TextView>(R.id.protrude_product_time_desc).visibility = VISIBLE
                        val descText = findViewById<TextView>(R.id.protrude_product_time_desc)
                        // couponType 10 has three outcomes. Status 1 shows the flash-sale label,
                        // puts couponPrice in the price field and shows oldMessage. Status 0 keeps
                        // the price, colours the description and appends the flash-sale price. Any
                        // other status returns with the description visible but its text
                        // unchanged.
                        if (baseCouponActivityInfo.couponType == 10) {
                            //秒杀
                            if (baseCouponActivityInfo.status == 1) {
                                findViewById<TextView>(R.id.protrude_product_skill_text).visibility = VISIBLE
                                val priceText = findViewById<TextView>(R.id.protrude_product_sell_price)
                                priceText.text = StringUtils.a(baseCouponActivityInfo.couponPrice / 100.0)
                                descText.text = baseCouponActivityInfo.oldMessage
                            } else if (baseCouponActivityInfo.status == 0) {
                                findViewById<TextView>(R.id.protrude_product_time_desc).setTextColor(context.resources.getColor(R.color.tsv_color_FF2177))
                                var message = baseCouponActivityInfo.oldMessage
                                message = "${message}秒杀价 ¥" + StringUtils.a(baseCouponActivityInfo.couponPrice / 100.0)
                                // The start index is three characters into the "秒杀价 ¥" marker, at
                                // the space before ¥. The end is the full length, so the range
                                // covers " ¥" and the price. Example: a two-character oldMessage
                                // puts the marker at 2 and the start at 5.
                                descText.text = StringUtils.b(
                                    message,
                                    message.indexOf("秒杀价 ¥") + 3,
                                    message.length,
                                    DisplayUtils.b(context, 1.0f * messageSize)
                                )
                            } else {
                                return
                            }
                        } else if (baseCouponActivityInfo.couponType == 20 || baseCouponActivityInfo.couponType == 21) {
                            // Types 20 and 21 differ only in the drawable shown. Both replace the
                            // displayed price with couponPrice and show message.
                            findViewById<ImageView>(R.id.hot_explosive_products).visibility = VISIBLE
                            if (baseCouponActivityInfo.couponType == 20) {
                                findViewById<ImageView>(R.id.hot_explosive_products).setImageResource(R.drawable.explosive_products)
                            } else if (baseCouponActivityInfo.couponType == 21) {
                                findViewById<ImageView>(R.id.hot_explosive_products).setImageResource(R.drawable.supper_explosive_products)
                            }
                            val priceText = findViewById<TextView>(R.id.protrude_product_sell_price)
                            priceText.text = StringUtils.a(baseCouponActivityInfo.couponPrice / 100.0)
                            descText.text = baseCouponActivityInfo.message
                        } else if (baseCouponActivityInfo.couponType == 30 || baseCouponActivityInfo.couponType == 31) {
                            // Types 30 and 31 leave the computed price in place and show
                            // typeMessage in the time-state label.
                            findViewById<TextView>(R.id.product_time_state_tv).visibility = VISIBLE
                            findViewById<TextView>(R.id.product_time_state_tv).text = baseCouponActivityInfo.typeMessage
                            descText.text = baseCouponActivityInfo.message
                        } else {
                            // Any other couponType returns with the description visible but
                            // unchanged. Nothing follows in the method, so this matches falling
                            // through.
                            return
                        }
                    }
                }
            }
        }
    }
}
