/*
 * Fills a product size poster from a ForwardProductVO and saves it as an image file.
 * setProductForwardInfo hands the VO to the money view and shows or hides the embedded
 * ProductQRView by forward type. It loads the forwarder's logo into that QR view's head image,
 * sets the title, size and style text, and loads four template images. getImagePathList captures
 * product_size_cl as it stands when called, so the file reflects the last data set.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.model.MasterplateValueVO
import com.velvovio.ui.util.ImagesUtils

class ProductSizeView : ConstraintLayout, IProductView {

    protected constructor() : super(null)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The money view receives the VO before the null check, so it is also called with null.
     */
    override fun setProductForwardInfo(forwardProductVO: ForwardProductVO?) {
        findViewById<ProductMoneyView>(R.id.protrude_product_money_pmv).setProductMoney(forwardProductVO)

        // The head image is looked up before the null check, so the QR view must exist in the
        // layout even when the VO is null.
        var headView : RetryImageView = findViewById<ProductQRView>(R.id.protrude_product_qrv).getHeadImage();
        forwardProductVO?.run {
            // Type 3 hides the QR panel and skips the logo; other types make it visible again, so
            // a reused view recovers from an earlier type 3.
            if (forwardProductVO.selectForwardType == 3) {
                findViewById<ProductQRView>(R.id.protrude_product_qrv).visibility = View.GONE
            } else {
                findViewById<ProductQRView>(R.id.protrude_product_qrv).setQRInfo(forwardProductVO.qrInfoVO)
                findViewById<ProductQRView>(R.id.protrude_product_qrv).visibility = View.VISIBLE

                val forwarder = forwardProductVO.forwarder
                forwarder?.run {
                    // The listener is cleared and circle crop is set before setImageUrl, so this
                    // load uses them.
                    headView.loadSuccessListener = null
                    headView.isCircleCrop = true
                    headView.setImageUrl(forwarder.forwarderShopLogoUrl)
                }
            }

            posterInfo?.run {
                productInfo?.run {
                    findViewById<TextView>(R.id.protrude_product_title).setText(productName)
                    // Out-of-stock forwards or status 1 show sizeFilterDesc; everything else shows
                    // the full sizeDesc.
                    if (productInfo.isForwardOutOfStock || productInfo.status === 1) {
                        findViewById<TextView>(R.id.protrude_product_size).setText(productInfo.sizeFilterDesc)
                    } else {
                        findViewById<TextView>(R.id.protrude_product_size).setText(productInfo.sizeDesc)
                    }
                    findViewById<TextView>(R.id.protrude_product_style).setText(designDesc)
                }
            }

            // Type 3 reads the common masterplate, and every other type reads the regular one.
            val forwardTMPVO = if (forwardProductVO.selectForwardType === 3) {
                forwardProductVO.selectCommonForwardMasterplateVO
            } else {
                forwardProductVO.selectForwardMasterplateVO
            }

            val maList: List<MasterplateValueVO>? = forwardTMPVO.masterplateValues
            // All four images are set only when the list has at least four entries. With fewer,
            // none are touched and earlier images stay. Entries past the fourth are ignored. The
            // first image gets radius 10 and the rest get 6.
            if (!maList.isNullOrEmpty() && maList.size >= 4) {
                var retryImageView = findViewById<RetryImageView>(R.id.first_image)
                retryImageView.roundRadius = 10
                retryImageView.loadSuccessListener = null
                retryImageView.setImageUrl(maList[0].materialUrl)
                retryImageView = findViewById<RetryImageView>(R.id.second_image)
                retryImageView.roundRadius = 6
                retryImageView.loadSuccessListener = null
                retryImageView.setImageUrl(maList[1].materialUrl)
                retryImageView = findViewById<RetryImageView>(R.id.three_image)
                retryImageView.roundRadius = 6
                retryImageView.loadSuccessListener = null
                retryImageView.setImageUrl(maList[2].materialUrl)
                retryImageView = findViewById<RetryImageView>(R.id.four_image)
                retryImageView.roundRadius = 6
                retryImageView.loadSuccessListener = null
                retryImageView.setImageUrl(maList[3].materialUrl)
            }
        }
    }

    // 保存图片
    override fun getImagePathList(): List<String?> {
        // Returns a one-element list whose element type allows a null path from ImagesUtils.
        var imagePathList = ArrayList<String?>()
        imagePathList.add(ImagesUtils.saveViewToFile(findViewById<ConstraintLayout>(R.id.product_size_cl)))
        return imagePathList
    }
}
