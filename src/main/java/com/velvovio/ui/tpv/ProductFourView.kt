/*
 * Fills a poster of four ProductNumberView children, each showing the same serial number and one
 * of the first four template images. getImagePathList saves each child's number view as its own
 * file. It returns four paths in the order first, two, three, four.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvovio.ui.model.ForwardMasterplateVO
import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.model.MasterplateValueVO
import com.velvovio.ui.util.ImagesUtils

class ProductFourView : ConstraintLayout, IProductView {

    protected constructor() : super(null)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun setProductForwardInfo(forwardProductVO: ForwardProductVO?) {
        forwardProductVO?.apply {
            posterInfo?.apply {
                // Serial numbers are set only when productInfo exists, and all four children get
                // the same viewSerialNum.
                if (productInfo != null) {
                    val serialNum = productInfo!!.viewSerialNum
                    findViewById<ProductNumberView>(R.id.first_image).setProductNumber(serialNum)
                    findViewById<ProductNumberView>(R.id.two_image).setProductNumber(serialNum)
                    findViewById<ProductNumberView>(R.id.three_image).setProductNumber(serialNum)
                    findViewById<ProductNumberView>(R.id.four_image).setProductNumber(serialNum)
                }
            }
            // The image views belong to the children and are fetched even when no images will be
            // loaded.
            var firstProductImage = findViewById<ProductNumberView>(R.id.first_image).getProductImage()
            var secondProductImage = findViewById<ProductNumberView>(R.id.two_image).getProductImage()
            var threeProductImage = findViewById<ProductNumberView>(R.id.three_image).getProductImage()
            var fourProductImage = findViewById<ProductNumberView>(R.id.four_image).getProductImage()

            // Type 3 forwards take the common template; all other types use the selected one.
            val forwardMasterplateVO: ForwardMasterplateVO = if (selectForwardType == 3) selectCommonForwardMasterplateVO else selectForwardMasterplateVO
            val materialUrls: List<MasterplateValueVO?>? = forwardMasterplateVO.masterplateValues

            // At least four values are needed; with fewer, no image changes. A null entry passes a
            // null URL. Each image gets a corner radius of 0 and no load listener.
            if (materialUrls != null && materialUrls.isNotEmpty() && materialUrls.size >= 4) {
                firstProductImage.apply {
                    roundRadius = 0
                    loadSuccessListener = null
                    setImageUrl(materialUrls[0]?.materialUrl)
                }
                secondProductImage.apply {
                    roundRadius = 0
                    loadSuccessListener = null
                    setImageUrl(materialUrls[1]?.materialUrl)
                }
                threeProductImage.apply {
                    roundRadius = 0
                    loadSuccessListener = null
                    setImageUrl(materialUrls[2]?.materialUrl)
                }
                fourProductImage.apply {
                    roundRadius = 0
                    loadSuccessListener = null
                    setImageUrl(materialUrls[3]?.materialUrl)
                }
            }

        }
    }

    /**
     * Each child contributes the view returned by getProductNumber, saved as one file, so the list
     * holds four paths.
     */
    override fun getImagePathList(): List<String> {
        var imagesUtils= ImagesUtils
        var list= ArrayList<String>()
        findViewById<ProductNumberView>(R.id.first_image).apply {
            list.add(imagesUtils.saveViewToFile(this.getProductNumber()))
        }
        findViewById<ProductNumberView>(R.id.two_image).apply {
            list.add(imagesUtils.saveViewToFile(this.getProductNumber()))
        }
        findViewById<ProductNumberView>(R.id.three_image).apply {
            list.add(imagesUtils.saveViewToFile(this.getProductNumber()))
        }
        findViewById<ProductNumberView>(R.id.four_image).apply {
            list.add(imagesUtils.saveViewToFile(this.getProductNumber()))
        }
        return list
    }
}
