/*
 * Binds a forwarded product into a poster layout and can save that layout as an image file.
 * setProductForwardInfo passes the product to the child price and time views, then fills the QR
 * code, label, texts and four material images. Forward type 3 hides the QR view and switches to
 * the common template. The class inflates nothing itself, so every looked-up child must already
 * exist, e.g. declared under it in XML. An image loader set through setOnImageLoader reaches the
 * material images only at the next bind.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvovio.ui.interf.OnImageLoader
import com.velvovio.ui.model.ForwardMasterplateVO
import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.model.MasterplateValueVO
import com.velvovio.ui.util.ImagesUtils

class ProductProtrudeView : ConstraintLayout,IProductView {

    /**
     * Stays null until setOnImageLoader is called; the material images receive whatever value it
     * holds when a bind runs.
     */
    private var imageLoader: OnImageLoader?=null

    protected constructor() : super(null)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun setProductForwardInfo(forwardProductVO: ForwardProductVO?) {
        // Both children are bound before the null check below, so they also receive null input.
        findViewById<ProductMoneyView>(R.id.protrude_product_money_pmv).setProductMoney(forwardProductVO)
        findViewById<ProductTimeStateView>(R.id.protrude_product_time).setTimeState(forwardProductVO)
        // Fetched before the null check, and used only when a forwarder is present.
        val protrudeProductQrv = findViewById<ProductQRView>(R.id.protrude_product_qrv).headImage

        if(forwardProductVO != null){

            if(forwardProductVO.selectForwardType == 3){
                findViewById<ProductQRView>(R.id.protrude_product_qrv).visibility = View.GONE
            }else {
                findViewById<ProductQRView>(R.id.protrude_product_qrv).setQRInfo(forwardProductVO.qrInfoVO)
                findViewById<ProductQRView>(R.id.protrude_product_qrv).visibility = View.VISIBLE

                // Without a forwarder, the head image keeps whatever it showed before.
                forwardProductVO.forwarder?.let {forwarder ->
                    protrudeProductQrv.loadSuccessListener = null
                    protrudeProductQrv.setCircleCrop(true)
                    protrudeProductQrv.imageUrl = forwarder.forwarderShopLogoUrl
                }
            }

            forwardProductVO.posterInfo?.let { posterVO ->
                posterVO.productInfo?.let { product ->
                    product.label.let { productLabelVO ->
                        //显示商品标签
                        if(productLabelVO != null && !TextUtils.isEmpty(productLabelVO.productLabelUrl)){
                            findViewById<RetryImageView>(R.id.protrude_product_image_label).loadSuccessListener = null
                            findViewById<RetryImageView>(R.id.protrude_product_image_label).setMaxHeight(18)
                            findViewById<RetryImageView>(R.id.protrude_product_image_label).imageUrl = productLabelVO.productLabelUrl
                            findViewById<RetryImageView>(R.id.protrude_product_image_label).visibility = View.VISIBLE
                        }else{
                            findViewById<RetryImageView>(R.id.protrude_product_image_label).visibility = View.GONE
                        }
                    }
                    findViewById<TextView>(R.id.protrude_product_title).text = product.productName
                    // Uses sizeDesc only when the product is not forward-out-of-stock and its
                    // status is not 1; otherwise it uses sizeFilterDesc.
                    findViewById<TextView>(R.id.protrude_product_size).text = if(!product.isForwardOutOfStock && product.status != 1){product.sizeDesc}else{product.sizeFilterDesc}
                    findViewById<TextView>(R.id.protrude_product_style).text = product.designDesc
                }
            }
            // Forward type 3 reads the common template and any other type reads the regular one;
            // the chosen value is declared non-null.
            val masterplateVO: ForwardMasterplateVO = if(forwardProductVO.selectForwardType == 3){
                forwardProductVO.selectCommonForwardMasterplateVO
            }else{
                forwardProductVO.selectForwardMasterplateVO
            }
            val masterplateValues: List<MasterplateValueVO>? = masterplateVO.masterplateValues
            // At least four template values are needed, and only the first four are used; with
            // fewer, the four images keep their previous content.
            if(masterplateValues != null && !masterplateValues.isEmpty() && masterplateValues.size >= 4){
                // The first image gets corner radius 10 and the other three get 6.
                findViewById<RetryImageView>(R.id.protrude_product_first_image).roundRadius = 10
                findViewById<RetryImageView>(R.id.protrude_product_first_image).setImageLoader(imageLoader)
                findViewById<RetryImageView>(R.id.protrude_product_first_image).loadSuccessListener = null
                findViewById<RetryImageView>(R.id.protrude_product_first_image).imageUrl = masterplateValues.get(0).materialUrl

                findViewById<RetryImageView>(R.id.protrude_product_two_image).roundRadius = 6
                findViewById<RetryImageView>(R.id.protrude_product_two_image).setImageLoader(imageLoader)
                findViewById<RetryImageView>(R.id.protrude_product_two_image).loadSuccessListener = null
                findViewById<RetryImageView>(R.id.protrude_product_two_image).imageUrl = masterplateValues.get(1).materialUrl

                findViewById<RetryImageView>(R.id.protrude_product_three_image).roundRadius = 6

                findViewById<RetryImageView>(R.id.protrude_product_three_image).setImageLoader(imageLoader)
                findViewById<RetryImageView>(R.id.protrude_product_three_image).loadSuccessListener = null
                findViewById<RetryImageView>(R.id.protrude_product_three_image).imageUrl = masterplateValues.get(2).materialUrl

                findViewById<RetryImageView>(R.id.protrude_product_four_image).roundRadius = 6
                findViewById<RetryImageView>(R.id.protrude_product_four_image).setImageLoader(imageLoader)
                findViewById<RetryImageView>(R.id.protrude_product_four_image).loadSuccessListener = null
                findViewById<RetryImageView>(R.id.protrude_product_four_image).imageUrl = masterplateValues.get(3).materialUrl

            }
        }
    }

    /**
     * Saves the rendered poster container through ImagesUtils and returns a one-element list
     * holding the string it returns.
     */
    override fun getImagePathList(): MutableList<String> {
        val list = ArrayList<String>()
        val svUrl = ImagesUtils
                .saveViewToFile(findViewById<ConstraintLayout>(R.id.protrude_product_cl))
        list.add(svUrl)
        return list
    }


    /**
     * Takes effect at the next setProductForwardInfo call, since the loader is applied only there.
     */
    fun setOnImageLoader(imageLoader: OnImageLoader?){
        this.imageLoader = imageLoader
    }

}
