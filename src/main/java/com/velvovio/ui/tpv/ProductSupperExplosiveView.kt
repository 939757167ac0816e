/*
 * Fills a product poster from a ForwardProductVO with a selling point, a struck-through tag price,
 * a coupon price and one template image, estimates its height, and saves one section as an image.
 * setProductForwardInfo toggles the embedded ProductQRView by forward type and sets the label,
 * title, size, style and logo. It also registers a one-shot layout listener that caps the title
 * width once the label has been laid out. getProductForwardViewHeight combines a fixed base with
 * heights measured from the title and selling-point text through getAllViewHeight. Its result
 * therefore depends on the text and visibility set earlier.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.model.MasterplateValueVO
import com.velvovio.ui.tpv.widget.NoPaddingTextView
import com.velvovio.ui.util.DisplayUtils
import com.velvovio.ui.util.ImagesUtils
import com.velvovio.ui.util.StringUtils
import kotlin.math.ceil

class ProductSupperExplosiveView : ConstraintLayout, IProductView {

    protected constructor() : super(null)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Estimates the selling-point height. The paint measures the text's pixel width, which is
     * divided by a 300dp row width and rounded up to get the line count, capped at 2. That count
     * is multiplied by one line's height, which is the font metrics span in px divided by density
     * and rounded. For example, a 40.3 px span at density 2 gives ceil 41, and 41/2+0.5 truncates
     * to 21. A 700 px text against a 600 px row gives 2 lines, so 42. Empty text gives 0 lines and
     * 0.
     */
    fun getAllViewHeight(): Int {
        // 计算卖点文字展示行数
        val textView: TextView = findViewById(R.id.protrude_product_first_sell_desc)
        val text = textView.text.toString()
        val r: TextPaint = textView.paint
        val w: Float = r.measureText(text)
        val t = r.fontMetrics
        val textHeight: Int = (ceil((t.bottom - t.top).toDouble()).toFloat().toFloat() / context.resources.displayMetrics.density.toFloat() + 0.5f/*四舍五入*/)
                .toInt()
        val textWidth = DisplayUtils.dpToPx(context, 300f)
        var line: Double = Math.min(2.0, ceil((w / textWidth).toDouble()))
        return (textHeight * line).toInt()
    }

    /**
     * Sums a fixed base of 709, 21 more when the selling-point row is visible (28*0.75 truncated),
     * one title line height and the selling-point height. It reads current visibility and text, so
     * call it after setProductForwardInfo.
     */
    fun getProductForwardViewHeight(): Int {
        // 1.基础高度 px
        var baseHeight = 709
        baseHeight += if (findViewById<ConstraintLayout>(R.id.protrude_product_sell_view).visibility == VISIBLE) {
            (28f * 0.75f).toInt() // 卖点高度+间隔
        } else{
            0
        }
        // 2.商品名一行文字的高度
        val textView: TextView = findViewById(R.id.protrude_product_title)
        val t = textView.paint.fontMetrics
        val textHeight: Int = (ceil((t.bottom - t.top).toDouble()).toFloat().toFloat() / context.resources.displayMetrics.density.toFloat() + 0.5f/*四舍五入*/)
                .toInt()
        return baseHeight + textHeight + getAllViewHeight()
    }

    override fun setProductForwardInfo(forwardProductVO: ForwardProductVO?) {
        // The head image is fetched before the null check, so the QR view must be in the layout
        // even for a null VO.
        var headView : RetryImageView = findViewById<ProductQRView>(R.id.protrude_product_qrv).getHeadImage();
        forwardProductVO?.run {
            // Type 3 hides the QR panel and skips the forwarder logo; other types set QR info and
            // make the panel visible again.
            if (forwardProductVO.selectForwardType == 3) {
                findViewById<ProductQRView>(R.id.protrude_product_qrv).visibility = View.GONE
            } else {
                findViewById<ProductQRView>(R.id.protrude_product_qrv).setQRInfo(forwardProductVO.qrInfoVO)
                findViewById<ProductQRView>(R.id.protrude_product_qrv).visibility = View.VISIBLE

                val forwarder = forwardProductVO.forwarder
                forwarder?.run {
                    headView.loadSuccessListener = null
                    headView.isCircleCrop = true
                    headView.setImageUrl(forwarder.forwarderShopLogoUrl)
                }
            }

            posterInfo?.run {
                // labelWidth starts as 24dp of reserved space and is changed inside the layout
                // listener below.
                var labelWidth = DisplayUtils.dpToPx(context, 24f)
                var titWidth = 0;
                productInfo?.run {
                    // An empty selling point hides its row, which also drops the 21 added in
                    // getProductForwardViewHeight.
                    if (StringUtils.isEmpty(productInfo.sellingPoint)) {
                        findViewById<ConstraintLayout>(R.id.protrude_product_sell_view).visibility = GONE
                    }else {
                        findViewById<ConstraintLayout>(R.id.protrude_product_sell_view).visibility = VISIBLE
                    }
                    findViewById<TextView>(R.id.protrude_product_first_sell_desc).setText(productInfo.sellingPoint)

                    findViewById<TextView>(R.id.protrude_product_line_price).apply {
                        // tagPrice is divided by 100 before formatting, so 12990 becomes 129.9.
                        // OR-ing the strike-through flag keeps the paint's other flags.
                        setText("￥ ${StringUtils.formatPrice(productInfo.tagPrice.toDouble() / 100)}")
                        getPaint().setFlags(getPaint().getFlags() or Paint.STRIKE_THRU_TEXT_FLAG) // 中间加横线
                    }
                    val label = productInfo.label
                    // The label shows only when the label is non-null and has a non-empty URL; its
                    // maxHeight and listener are set before loading.
                    if (label != null && !StringUtils.isEmpty(label.productLabelUrl)) {
                        findViewById<RetryImageView>(R.id.protrude_product_image_label).apply {
                            maxHeight = 18
                            loadSuccessListener = null
                            setImageUrl(label.productLabelUrl)
                            visibility = VISIBLE
                        }
                    } else {
                        findViewById<RetryImageView>(R.id.protrude_product_image_label).visibility = GONE
                    }
                    // 动态设置title宽度
                    findViewById<RetryImageView>(R.id.protrude_product_image_label).getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        // Runs after layout. A label with width adds its measured width plus 4dp
                        // to labelWidth, while a GONE label has width 0 and resets labelWidth to
                        // 0. The title's max width becomes the display width minus labelWidth, so
                        // 1080 minus 116 gives 964 px.
                        override fun onGlobalLayout() {
                            if (findViewById<RetryImageView>(R.id.protrude_product_image_label).getWidth() > 0) {
                                // 计算部分view留出的宽度
                                labelWidth +=  findViewById<RetryImageView>(R.id.protrude_product_image_label).getMeasuredWidth() + DisplayUtils.dpToPx(context, 4f) // label宽+外边距
                            } else {
                                labelWidth = 0
                            }
                            // title最大宽度 = 屏幕宽度 - 动态计算部分view留出的宽度
                            titWidth = (context.getSystemService(Context.WINDOW_SERVICE) as (WindowManager)).getDefaultDisplay().getWidth() - labelWidth
                            // 设置标题最大宽度
                            findViewById<TextView>(R.id.protrude_product_title).setMaxWidth(titWidth)
                            // Removing the listener makes it run once for each
                            // setProductForwardInfo call.
                            findViewById<RetryImageView>(R.id.protrude_product_image_label).getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this)
                        }
                    })

                    findViewById<TextView>(R.id.protrude_product_title).setText(productName)
                    // Out-of-stock forwards or status 1 show sizeFilterDesc; everything else shows
                    // sizeDesc.
                    if (productInfo.isForwardOutOfStock || productInfo.status === 1) {
                        findViewById<TextView>(R.id.protrude_product_size).setText(productInfo.sizeFilterDesc)
                    } else {
                        findViewById<TextView>(R.id.protrude_product_size).setText(productInfo.sizeDesc)
                    }
                    findViewById<TextView>(R.id.protrude_product_style).setText(designDesc)

                    findViewById<RetryImageView>(R.id.protrude_product_logo).apply {
                        roundRadius = 10
                        loadSuccessListener = null
                        setImageUrl(productInfo.productLogo)
                    }
                }
                couponInfo?.run {
                    // The coupon message and price are set only when baseCouponActivityInfo
                    // exists; otherwise earlier text stays. couponPrice is divided by 100, like
                    // tagPrice.
                    if (couponInfo.baseCouponActivityInfo != null) {
                        couponInfo.baseCouponActivityInfo.run {
                            findViewById<TextView>(R.id.product_time_des).setText(couponInfo.baseCouponActivityInfo.message)
                            findViewById<NoPaddingTextView>(R.id.protrude_product_sell_price).setText(StringUtils.formatPrice(couponInfo.baseCouponActivityInfo.couponPrice.toDouble() / 100))
                        }
                    }
                }
            }

            // Type 3 reads the common masterplate, and every other type reads the regular one.
            val forwardTMPVO = if (forwardProductVO.selectForwardType === 3) {
                forwardProductVO.selectCommonForwardMasterplateVO
            } else {
                forwardProductVO.selectForwardMasterplateVO
            }

            val maList: List<MasterplateValueVO>? = forwardTMPVO.masterplateValues
            // Only the first masterplate entry is used, and only when the list is non-empty.
            if (!maList.isNullOrEmpty()) {
                var retryImageView = findViewById<RetryImageView>(R.id.protrude_product_first_image)
                retryImageView.roundRadius = 10
                retryImageView.loadSuccessListener = null
                retryImageView.setImageUrl(maList[0].materialUrl)
            }
        }
    }

    // 保存图片
    override fun getImagePathList(): List<String?> {
        // Saves only first_image_cl, not this whole view, as a one-element list.
        var imagePathList = ArrayList<String?>()
        imagePathList.add(ImagesUtils.saveViewToFile(findViewById<ConstraintLayout>(R.id.first_image_cl)))
        return imagePathList
    }
}
