/*
 * Inflates a layout of title, size, style and style-number texts plus an OldProductMoneyView,
 * fills them from a ForwardProductVO, and estimates how tall the texts render. setForwardInfo
 * writes the texts and hands the price row to the money view. allViewHeight measures whatever text
 * is currently set, so it is meaningful only after setForwardInfo. Children are looked up by id on
 * each call rather than cached.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.util.DisplayUtils
import kotlin.math.ceil
import kotlin.math.roundToInt

class OldProductDescView : LinearLayout {
    /**
     * With this as root and attachToRoot true, inflate returns the root itself, so contentView
     * refers to this layout.
     */
    var contentView: View

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.tsv_product_old_desc_view_layout, this, true)
    }

    /**
     * 根据字符串长度计算TextView应该显示的高度
     */
    fun calcTextHeight(textView: TextView, lineHeight: Int, awardMargin: Double): Int {
        // Estimates wrapped lines by dividing the measured text width by DisplayUtils.a(context,
        // 330f) and rounding up, then adds awardMargin for each gap between lines. Example: width
        // 700 against 330 gives ceil(2.12)=3 lines; with lineHeight 18 and awardMargin 0.5 the
        // result is 18*3 + round(0.5*2) = 55. Empty text measures 0 and yields 0.
        val text = textView.text.toString()
        val textLength = textView.paint.measureText(text)
        val lineNum = ceil(
            (textLength / DisplayUtils.a(
                context,
                330f
            )).toDouble()
        )
        var awardHeight = 0
        // One line has no gap; n lines get n-1 gaps, rounded as one total.
        if (lineNum > 1) {
            awardHeight = (awardMargin * (lineNum - 1)).roundToInt()
        }
        return (lineHeight * lineNum).toInt() + awardHeight
    }

    /**
     * 获取当前视图下所有项的高度
     */
    val allViewHeight: Int
        get() {
            // Title uses 25 per line with a 1.0 gap; the other three use 18 per line with a 0.5
            // gap. The money row is not counted, so callers add their own constant.
            val titleView = findViewById<TextView>(R.id.product_title)
            val titleLineHeight = 25
            val titleHeight = calcTextHeight(titleView, titleLineHeight, 1.0)

            val sizeView = findViewById<TextView>(R.id.product_old_size)
            val sizeLineHeight = 18
            val sizeHeight = calcTextHeight(sizeView, sizeLineHeight, 0.5)

            val styleView = findViewById<TextView>(R.id.product_old_style)
            val styleLineHeight = 18
            val styleHeight = calcTextHeight(styleView, styleLineHeight, 0.5)


            val styleNumberView = findViewById<TextView>(R.id.product_old_style_number)
            val styleNumberLineHeight = 18
            val styleNumberHeight = calcTextHeight(styleNumberView, styleNumberLineHeight, 0.5)

            return titleHeight + sizeHeight + styleHeight + styleNumberHeight
        }

    /**
     * 设置商品转发信息（降级）展示样式
     */
    fun setForwardInfo(forwardProductVO: ForwardProductVO?) {
        // The money view gets the value even when it is null, and its setter ignores null.
        val oldProductMoneyView: OldProductMoneyView = findViewById(R.id.product_old_money)
        oldProductMoneyView.setProductMoney(forwardProductVO)
        if (forwardProductVO != null) {
            // Without poster or product info no text changes, so earlier values remain.
            if (forwardProductVO.posterInfo != null && forwardProductVO.posterInfo!!.productInfo != null) {
                val productInfo = forwardProductVO.posterInfo!!.productInfo
                findViewById<TextView>(R.id.product_title).text = productInfo!!.productName
                val sizeView = findViewById<TextView>(R.id.product_old_size)
                // An out-of-stock forward or status 1 shows sizeFilterDesc; otherwise sizeDesc is
                // shown.
                if (productInfo.isForwardOutOfStock || productInfo.status == 1) {
                    sizeView.text = productInfo.sizeFilterDesc
                } else {
                    sizeView.text = productInfo.sizeDesc
                }
                findViewById<TextView>(R.id.product_old_style).text = productInfo.designDesc
                val styleNumberView = findViewById<TextView>(R.id.product_old_style_number)
                styleNumberView.text = productInfo.designNumDesc
            }
        }
    }
}
