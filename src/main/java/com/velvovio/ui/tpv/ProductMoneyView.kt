/*
 * Renders the price block of a forwarded product: the sell price, a struck-through tag price, a
 * savings label, a bundle-count label and coupon texts. The layout is inflated and sized once in
 * init from XML attributes. composeType, also read there, picks layout tweaks on every
 * setProductMoney call. Binding runs in a fixed order: layout tweaks, then prices from
 * productInfo, then couponInfo overrides, then a final rule for the divider line, and later steps
 * overwrite texts and visibilities set by earlier ones. No view state is reset between calls, so
 * each call changes only the views its branches reach.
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

class ProductMoneyView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Defaults are pixel counts, since every size is applied with COMPLEX_UNIT_PX; attributes
     * replace them only when attrs is non-null.
     */
    private var moneyLabelSize = 18
    private var moneySize = 30
    private var smallTextSize = 12
    private var messageTextSize = 16
    /**
     * Read in init and on every bind; the code handles 210, 220 and 230 explicitly, and any other
     * value takes the fallback branches, such as the else of the status-0 message.
     */
    private var composeType = 210

    init {
        // Inflation happens only inside this block, so a view built with null attrs has none of
        // the children that setProductMoney looks up.
        attrs?.let {
            val inflate = LayoutInflater.from(context)
            inflate.inflate(R.layout.tsv_product_money_view_layout, this, true)

            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProductMoneyView)
            typedArray.getBoolean(R.styleable.ProductMoneyView_isCenter, false)
            // Dimension attributes are converted to whole pixels; a missing attribute yields the
            // given default unchanged.
            moneyLabelSize = typedArray.getDimensionPixelOffset(R.styleable.ProductMoneyView_moneyLabelSize, 18)
            moneySize = typedArray.getDimensionPixelOffset(R.styleable.ProductMoneyView_moneySize, 30)
            smallTextSize = typedArray.getDimensionPixelOffset(R.styleable.ProductMoneyView_dropSize, 12)
            messageTextSize = typedArray.getDimensionPixelOffset(R.styleable.ProductMoneyView_dropSize, 16)

            composeType = typedArray.getInt(R.styleable.ProductMoneyView_composeType, 210)
            // Only the 230 variant overrides text sizes; other variants keep the sizes set in the
            // layout file.
            if (composeType == 230) {
                findViewById<TextView>(R.id.protrude_product_skill_text).setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize.toFloat())
                findViewById<TextView>(R.id.protrude_product_drop_price).setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize.toFloat())
                findViewById<TextView>(R.id.protrude_product_economical_price).setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize.toFloat())
                findViewById<TextView>(R.id.protrude_product_time_desc).setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize.toFloat())
                findViewById<TextView>(R.id.protrude_product_compose).setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize.toFloat())
                findViewById<TextView>(R.id.protrude_product_sell_price_label).setTextSize(TypedValue.COMPLEX_UNIT_PX, moneyLabelSize.toFloat())
                findViewById<TextView>(R.id.protrude_product_sell_price).setTextSize(TypedValue.COMPLEX_UNIT_PX, moneySize.toFloat())
            }

            // Recycled after the last read, so any attribute read must stay above this call.
            typedArray.recycle()
        }
    }

    fun setProductMoney(forwardProductVO: ForwardProductVO?) {
        forwardProductVO?.let { pVO ->
            val selectForwardType = pVO.selectForwardType
            val protrude_product_compose_price_line = findViewById<ImageView>(R.id.protrude_product_compose_price_line)
            // The divider's parent must be a LinearLayout, or this cast throws ClassCastException.
            val layoutParams = protrude_product_compose_price_line.layoutParams as LinearLayout.LayoutParams
            if (composeType == 230) {
                val protrude_product_money_cl = findViewById<ConstraintLayout>(R.id.protrude_product_money_cl)
                protrude_product_money_cl.setBackgroundColor(context.resources.getColor(R.color.tsv_color_f0f0f0))
                val bottom_view = findViewById<View>(R.id.bottom_view)
                bottom_view.visibility = View.VISIBLE
                findViewById<TextView>(R.id.protrude_product_economical_price).visibility = View.GONE
                layoutParams.bottomMargin = DisplayUtils.dpToPx(context, 1f)
                protrude_product_compose_price_line.layoutParams = layoutParams
            } else if (composeType == 210) {
                // Setting rightToRight to -1, ConstraintLayout's UNSET value, drops the right-edge
                // constraint of the price row for variant 210.
                val layoutParams = findViewById<LinearLayout>(R.id.protrude_product_money_ll).layoutParams as ConstraintLayout.LayoutParams
                layoutParams.rightToRight = -1
                findViewById<LinearLayout>(R.id.protrude_product_money_ll).layoutParams = layoutParams
            }
            pVO.posterInfo?.let { posterVO ->
                posterVO.productInfo?.let { product ->
                    var sellPrice = product.price.toDouble() / 100
                    var economicalPrice = product.savePrice.toDouble() / 100
                    // Forward type 3 replaces the stored price with a marked-up one and derives
                    // savings from the tag price instead of savePrice.
                    if (selectForwardType == 3) {
                        // With addPriceType 0, addPrice is added as is; otherwise it is a
                        // percentage of the current sell price rounded to a whole number, e.g.
                        // addPrice 10 on 50.0 adds 5 for 55.0.
                        sellPrice += if (product.addPriceType == 0) {
                            product.addPrice
                        } else {
                            (product.addPrice / 100.0 * sellPrice).roundToInt()
                        }
                        // The marked-up price never exceeds the tag price, e.g. 55.0 against
                        // tagPrice 5000 is capped to 50.0.
                        if (sellPrice > (product.tagPrice.toDouble() / 100)) {
                            sellPrice = product.tagPrice.toDouble() / 100
                        }
                        if (sellPrice > (product.tagPrice.toDouble() / 100)) {
                            sellPrice = product.tagPrice.toDouble() / 100
                        }
                        // Savings are tag price minus sell price, so a capped price gives 0.0 and
                        // the savings label is hidden below; tagPrice 6000 with 55.0 gives 5.0.
                        economicalPrice = product.tagPrice.toDouble() / 100 - sellPrice
                        findViewById<TextView>(R.id.protrude_product_skill_text).visibility = View.GONE
                        findViewById<TextView>(R.id.protrude_product_time_desc).visibility = View.GONE
                    }

                    //销售价
                    findViewById<TextView>(R.id.protrude_product_sell_price).text = StringUtils.formatPrice(sellPrice)
                    //划线价
                    val protrudeProductDropPrice = findViewById<TextView>(R.id.protrude_product_drop_price)
                    // OR-ing STRIKE_THRU_TEXT_FLAG into the paint flags strikes through the tag
                    // price while keeping the paint's other flags.
                    protrudeProductDropPrice.text = StringUtils.formatPrice((product.tagPrice.toDouble() / 100))
                    protrudeProductDropPrice.paint.flags = protrudeProductDropPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    //省多钱
                    if (economicalPrice == 0.0) {
                        findViewById<TextView>(R.id.protrude_product_economical_price).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.protrude_product_economical_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.protrude_product_economical_price).text = "省 ¥" + StringUtils.formatPrice(economicalPrice)
                    }
                    //组合
                    if (product.combinationNum > 1) {
                        val protrudeProductCompose = findViewById<TextView>(R.id.protrude_product_compose)
                        protrudeProductCompose.text = "${product.combinationNum}件一组"
                        protrudeProductCompose.visibility = View.VISIBLE
                        protrude_product_compose_price_line.visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.protrude_product_compose).visibility = View.GONE
                        protrude_product_compose_price_line.visibility = View.GONE
                    }
                }
                // Runs after the product block, so coupon branches overwrite the sell price text
                // and visibilities set there.
                posterVO.couponInfo?.let { couponVO ->
                    couponVO.baseCouponActivityInfo?.let { couponInfo ->
                        findViewById<ImageView>(R.id.hot_explosive_products).visibility = View.GONE
                        findViewById<TextView>(R.id.product_time_state_tv).visibility = View.GONE
                        // Skipped for forward type 3, so a marked-up price is never replaced by a
                        // coupon price; otherwise four views are hidden first and each coupon case
                        // re-shows only what it needs.
                        if (couponInfo != null && selectForwardType != 3) {
                            protrude_product_compose_price_line.visibility = View.GONE
                            findViewById<TextView>(R.id.protrude_product_compose).visibility = View.GONE
                            findViewById<TextView>(R.id.protrude_product_economical_price).visibility = View.GONE
                            findViewById<TextView>(R.id.protrude_product_time_desc).visibility = View.GONE
                            //秒杀商品
                            when (couponInfo.couponType) {
                                // Coupon type 10 acts on status 1 and 0 only; any other status
                                // leaves the views as hidden above.
                                10 -> {
                                    // Status 1 shows the skill text and puts the coupon price in
                                    // the sell price field, and variant 230 also shows the coupon
                                    // message.
                                    if (couponInfo.status == 1) {
                                        findViewById<TextView>(R.id.protrude_product_skill_text).visibility = View.VISIBLE
                                        findViewById<TextView>(R.id.protrude_product_sell_price).text = StringUtils.formatPrice(couponInfo.couponPrice.toDouble() / 100)
                                        if (composeType == 230) {
                                            findViewById<TextView>(R.id.protrude_product_time_desc).visibility = View.VISIBLE
                                            findViewById<TextView>(R.id.protrude_product_time_desc).text = couponInfo.message
                                        }
                                    } else if (couponInfo.status == 0) {
                                        // Status 0 keeps the sell price and instead shows the
                                        // coupon price inside the time description; variants 210
                                        // and 220 show only the price, while others put the coupon
                                        // message before it.
                                        val message: String =
                                            when (composeType) {
                                                210, 220 -> {
                                                    "秒杀价 ¥" + StringUtils.formatPrice(couponInfo.couponPrice.toDouble() / 100)
                                                }
                                                else -> {
                                                    // The recoloring happens as a side effect of
                                                    // building the message, and only for variants other
                                                    // than 210 and 220.
                                                    findViewById<TextView>(R.id.protrude_product_time_desc).setTextColor(context.resources.getColor(R.color.tsv_color_FF2177))
                                                    couponInfo.message + "秒杀价 ¥" + StringUtils.formatPrice(couponInfo.couponPrice.toDouble() / 100)
                                                }
                                            }

                                        // The styled range starts three characters into the price
                                        // marker and runs to the end, e.g. a message made of just
                                        // the five-character marker plus "12.00" is styled from
                                        // index 3 to 10 with messageTextSize.
                                        val content = StringUtils.spanTextSize(
                                            message, (message.indexOf("秒杀价 ¥") + 3), message.length,
                                            messageTextSize
                                        )
                                        findViewById<TextView>(R.id.protrude_product_time_desc).visibility = View.VISIBLE
                                        findViewById<TextView>(R.id.protrude_product_time_desc).text = content
                                    }
                                }
                                // Types 20 and 21 always show the coupon price as the sell price;
                                // the badge and message become visible only for variant 230.
                                20, 21 -> {
                                    if (composeType == 230) {
                                        findViewById<ImageView>(R.id.hot_explosive_products).visibility = View.VISIBLE
                                        findViewById<TextView>(R.id.protrude_product_time_desc).visibility = View.VISIBLE
                                        findViewById<TextView>(R.id.protrude_product_time_desc).text = couponInfo.message
                                    }
                                    // The badge drawable is set for every variant, even when the
                                    // badge stays hidden.
                                    if (couponInfo.couponType == 20) {
                                        findViewById<ImageView>(R.id.hot_explosive_products).setImageResource(R.drawable.explosive_products)
                                    } else if (couponInfo.couponType == 21) {
                                        findViewById<ImageView>(R.id.hot_explosive_products).setImageResource(R.drawable.supper_explosive_products)
                                    }
                                    findViewById<TextView>(R.id.protrude_product_sell_price).text = StringUtils.formatPrice(couponInfo.couponPrice.toDouble() / 100)
                                }
                                // Types 30 and 31 change nothing outside variant 230, leaving the
                                // product sell price in place.
                                30, 31 -> {
                                    if (composeType == 230) {
                                        findViewById<TextView>(R.id.protrude_product_time_desc).visibility = View.VISIBLE
                                        findViewById<TextView>(R.id.protrude_product_time_desc).text = couponInfo.message
                                        findViewById<TextView>(R.id.product_time_state_tv).visibility = View.VISIBLE
                                        findViewById<TextView>(R.id.product_time_state_tv).text = couponInfo.typeMessage
                                    }
                                }
                            }
                        }
                    }
                }
                // The divider stays visible only when both the savings and bundle labels are
                // visible; hiding either one hides it.
                if (findViewById<TextView>(R.id.protrude_product_economical_price).visibility == View.GONE ||
                    findViewById<TextView>(R.id.protrude_product_compose).visibility == View.GONE
                ) {
                    protrude_product_compose_price_line.visibility = View.GONE
                }
            }
        }
    }
}
