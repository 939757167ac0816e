/*
 * Fills a product poster with price, time state, an optional QR with the forwarder's head image, a
 * label image, title, size, style, logo and the first template image. It saves first_image_cl as
 * one image file. The title's maximum width depends on the label's laid-out width, so it is set
 * from a global layout listener that runs once and then removes itself.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvovio.ui.model.ForwardMasterplateVO
import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.model.MasterplateValueVO
import com.velvovio.ui.util.DisplayUtils
import com.velvovio.ui.util.ImagesUtils
import com.velvovio.ui.util.StringUtils

class ProductFirstView : ConstraintLayout, IProductView {

    protected constructor() : super(null)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun setProductForwardInfo(forwardProductVO: ForwardProductVO?) {

        // Price and time state receive the forward before the null check, so they are updated even
        // when it is null.
        findViewById<ProductMoneyView>(R.id.protrude_product_money_pmv).setProductMoney(forwardProductVO)
        findViewById<ProductTimeStateView>(R.id.product_first_time).setTimeState(forwardProductVO)
        var headImage: RetryImageView = findViewById<ProductQRView>(R.id.protrude_product_qrv).getHeadImage()
        forwardProductVO?.apply {
            // Type 3 hides the QR view without loading the head image.
            if (selectForwardType == 3) {
                findViewById<ProductQRView>(R.id.protrude_product_qrv).visibility = View.GONE
            } else {
                findViewById<ProductQRView>(R.id.protrude_product_qrv).setQRInfo(qrInfoVO)
                findViewById<ProductQRView>(R.id.protrude_product_qrv).visibility = View.VISIBLE
                // The head image, cropped to a circle, is loaded only when a forwarder exists.
                forwarder?.apply {
                    headImage.loadSuccessListener = null
                    headImage.isCircleCrop = true
                    headImage.setImageUrl(forwarderShopLogoUrl)
                }
            }
            posterInfo?.productInfo?.apply {
                // This is the label's 24dp left offset, counted into the space the label takes
                // from the title.
                var labeLeftBounds = DisplayUtils.dp2px(context, 24f)
                val productLabel = label
                // With no label or an empty label URL, the label view is hidden. Its width then
                // stays 0, which gives the title the full screen width.
                if (productLabel == null || StringUtils.isEmpty(productLabel.productLabelUrl)) {
                    findViewById<RetryImageView>(R.id.protrude_product_image_label).visibility = GONE
                } else {
                    findViewById<RetryImageView>(R.id.protrude_product_image_label).fixedHeight = 18
                    findViewById<RetryImageView>(R.id.protrude_product_image_label).loadSuccessListener = null
                    findViewById<RetryImageView>(R.id.protrude_product_image_label).apply {
                        setImageUrl(productLabel.productLabelUrl)
                    }
                    findViewById<RetryImageView>(R.id.protrude_product_image_label).visibility = VISIBLE
                }
                var widthMax = 0
                // once laid out, limit the title width to the screen width left beside the label
                findViewById<RetryImageView>(R.id.protrude_product_image_label).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        var labelWidth = 0
                        // A label wider than 0 takes its 24dp offset, its measured width and a 4dp
                        // gap. At density 3, a 120px label takes 72+120+12=204px, leaving 876px on
                        // a 1080px screen.
                        if (findViewById<RetryImageView>(R.id.protrude_product_image_label).width > 0) {
                            labelWidth = labeLeftBounds + findViewById<RetryImageView>(R.id.protrude_product_image_label).measuredWidth + DisplayUtils.dp2px(context, 4f)
                        } else {
                            labelWidth = 0
                        }
                        widthMax = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width - labelWidth
                        findViewById<TextView>(R.id.protrude_product_title).maxWidth = widthMax
                        // Removing the listener makes it run only once per call; each call to
                        // setProductForwardInfo registers a new one.
                        findViewById<RetryImageView>(R.id.protrude_product_image_label).viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
                findViewById<TextView>(R.id.protrude_product_title).text = productName
                // Out-of-stock forwards and status 1 show the filtered size text.
                if (isForwardOutOfStock || status == 1) {
                    findViewById<TextView>(R.id.protrude_product_size).setText(sizeFilterDesc)
                } else {
                    findViewById<TextView>(R.id.protrude_product_size).setText(sizeDesc)
                }
                findViewById<TextView>(R.id.protrude_product_style).setText(designDesc)

                findViewById<RetryImageView>(R.id.protrude_product_logo).roundRadius = 10
                findViewById<RetryImageView>(R.id.protrude_product_logo).loadSuccessListener = null
                findViewById<RetryImageView>(R.id.protrude_product_logo).apply {
                    setImageUrl(productLogo)
                }
            }

            // Here only type 3 uses the common template, and only its first value is shown.
            val forwardMasterplateVO: ForwardMasterplateVO = if (selectForwardType == 3) selectCommonForwardMasterplateVO else selectForwardMasterplateVO
            val materialUrls: List<MasterplateValueVO?>? = forwardMasterplateVO.masterplateValues

            // A null first entry passes a null URL to the image.
            if (materialUrls != null && materialUrls.isNotEmpty()) {
                findViewById<com.velvovio.ui.tpv.RetryImageView>(R.id.protrude_product_first_image).apply {
                    roundRadius = 10
                    loadSuccessListener = null
                    setImageUrl(materialUrls[0]?.materialUrl)
                }
            }

        }
    }

    override fun getImagePathList(): List<String> {
        var imagesUtils= ImagesUtils
        var list= ArrayList<String>()

        // The whole first_image_cl container is saved, giving a list with one path.
        list.add(imagesUtils.saveViewToFile(findViewById<ConstraintLayout>(R.id.first_image_cl)))
        return list
    }
}
