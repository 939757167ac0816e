/*
 * Fills an older-style product poster with price, an optional QR view, product texts and four
 * template images, and saves one container as an image file. setProductForwardInfo writes the
 * data. getProductForwardViewHeight then estimates the height from the text now in the title, size
 * and style views, so it gives a fitting value only after the data is set. getImagePathList
 * snapshots product_size_cl.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvovio.ui.model.ForwardMasterplateVO
import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.util.DisplayUtils
import com.velvovio.ui.util.ImagesUtils

class OldProductSizeView : ConstraintLayout, IProductView {

    protected constructor() : super(null)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * A fixed 384 plus the text height, which counts as at least 123: text totalling 100 gives
     * 507, and text totalling 200 gives 584.
     */
    override fun getProductForwardViewHeight(): Int {
        var itemView=384+Math.max(getAllViewHeight(),123)
        return itemView
    }

    override fun setProductForwardInfo(forwardProductVO: ForwardProductVO?) {
        // The money view is updated even for a null forward; everything after it is then skipped.
        findViewById<OldProductMoneyView>(R.id.protrude_product_money_pmv).setProductMoney(forwardProductVO)
        forwardProductVO?.apply {
            // Type 3 hides the QR view without updating its content.
            if (selectForwardType == 3) {
                findViewById<OldProductQRView>(R.id.protrude_product_qrv).visibility = View.GONE
            } else {
                findViewById<OldProductQRView>(R.id.protrude_product_qrv).setQRInfo(qrInfoVO)
                findViewById<OldProductQRView>(R.id.protrude_product_qrv).visibility = View.VISIBLE
            }
            posterInfo?.productInfo?.apply {
                val name = productName
                findViewById<TextView>(R.id.product_title).text = name
                // Out-of-stock forwards and status 1 show sizeFilterDesc instead of sizeDesc.
                if (isForwardOutOfStock || status == 1) {
                    findViewById<TextView>(R.id.product_old_size).text = sizeFilterDesc
                } else {
                    findViewById<TextView>(R.id.product_old_size).text = sizeDesc
                }
                findViewById<TextView>(R.id.product_old_style).text = designDesc
                findViewById<TextView>(R.id.product_old_style_number).text = designNumDesc
            }

            // Type 3 and old posters take their images from the common template; all others use
            // the selected one.
            val forwardMasterplateVO: ForwardMasterplateVO = if (selectForwardType == 3 || isOldPoster) selectCommonForwardMasterplateVO else selectForwardMasterplateVO
            val materialUrls = forwardMasterplateVO.masterplateValues

            // Fewer than four values leave all four images as they were, and values after the
            // fourth are ignored.
            if (materialUrls != null && materialUrls.isNotEmpty() && materialUrls.size >= 4) {
                // Each image gets a null listener before loading, so none of the load counters is
                // attached to these images.
                findViewById<RetryImageView>(R.id.first_image).loadSuccessListener = null
                findViewById<RetryImageView>(R.id.first_image).apply {
                    setImageUrl(materialUrls[0].materialUrl)
                }

                findViewById<RetryImageView>(R.id.second_image).loadSuccessListener = null
                findViewById<RetryImageView>(R.id.second_image).apply {
                    setImageUrl(materialUrls[1].materialUrl)
                }

                findViewById<RetryImageView>(R.id.three_image).loadSuccessListener = null
                findViewById<RetryImageView>(R.id.three_image).apply {
                    setImageUrl(materialUrls[2].materialUrl)
                }

                findViewById<RetryImageView>(R.id.four_image).loadSuccessListener = null
                findViewById<RetryImageView>(R.id.four_image).apply {
                    setImageUrl(materialUrls[3].materialUrl)
                }
            }
        }
    }

    /**
     * Adds 40 to the estimated heights of the four texts, using 21 per line for the title and 16
     * for the rest.
     */
    fun getAllViewHeight(): Int {
        var productTitleHeight= calculateTextHeight(findViewById<TextView>(R.id.product_title),21)
        var productSizeHeight= calculateTextHeight(findViewById<TextView>(R.id.product_old_size),16)
        var productStyleHeight= calculateTextHeight(findViewById<TextView>(R.id.product_old_style),16)
        var productStyleNumberHeight= calculateTextHeight(findViewById<TextView>(R.id.product_old_style_number),16)
        return productTitleHeight+productSizeHeight+productStyleHeight+productStyleNumberHeight+40
    }
    // line count for a 250dp wide text block times the given line height
    fun calculateTextHeight(textView:TextView,tHeight:Int): Int {
        var textLength=textView.text.toString()
        // The line count is the rendered text width divided by 250dp in pixels, rounded up. For
        // example, 600px of text against 250dp at 500px gives 2 lines, so a line height of 16
        // returns 32. Empty text returns 0.
        val der = Math.ceil((textView.paint.measureText(textLength)/ DisplayUtils.dp2px(context,250f)).toDouble())
        return (tHeight*der).toInt()
    }
    override fun getImagePathList(): List<String> {
        var imagesUtils= ImagesUtils
        var list= ArrayList<String>()

        // Only this one container is saved, so the list holds exactly one path.
        list.add(imagesUtils.saveViewToFile(findViewById<ConstraintLayout>(R.id.product_size_cl)))
        return list
    }
}
