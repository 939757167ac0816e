/*
 * Preview panel combining an OldProductDescView, an OldProductQRView and four RetryImageViews.
 * setProductForwardInfo fills the description, shows the QR view unless the type is 3, and loads
 * the first four masterplate materials into the four images in order. productForwardViewHeight
 * adds a fixed 642 to the description's text estimate. imagePathList saves the protrude_product_cl
 * layout through ImagesUtils.saveViewToFile and returns that one path. Unlike OldProductFirstView
 * there is no separator line to toggle.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.model.MasterplateValueVO
import com.velvovio.ui.util.ImagesUtils

/**
 * 商品转发（降级）突出预览视图
 */
class OldProductProtrudeView : ConstraintLayout, IProductView {

    protected constructor() : super(null)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 设置商品转发信息（降级）展示样式
     */
    fun setProductForwardInfo(forwardProductVO: ForwardProductVO?) {
        // The description is filled before the null check, so a null value still reaches it.
        val oldProductDescView: OldProductDescView = findViewById(R.id.old_product_desc)
        oldProductDescView.setForwardInfo(forwardProductVO)
        if (forwardProductVO != null) {
            // Type 3 hides the QR view. Other types show it and pass qrInfoVO as is.
            if (forwardProductVO.selectForwardType == 3) {
                findViewById<OldProductQRView>(R.id.protrude_product_qrv).visibility = GONE
            } else {
                val qrView = findViewById<OldProductQRView>(R.id.protrude_product_qrv)
                val qrInfoVO = forwardProductVO.qrInfoVO
                qrView.setQRInfo(qrInfoVO)
                qrView.visibility = VISIBLE
            }
            val masterplateList: List<MasterplateValueVO>?
            masterplateList =
                if (forwardProductVO.selectForwardType == 3 || forwardProductVO.isOldPoster) {
                    forwardProductVO.selectCommonForwardMasterplateVO!!.masterplateValues
                } else {
                    forwardProductVO.selectForwardMasterplateVO!!.masterplateValues
                }
            if (masterplateList != null && masterplateList.isNotEmpty()) {
                // All four images load only when there are at least four values. With 1 to 3
                // values no image is updated and earlier URLs remain; with 6 values only the first
                // four are used.
                if (masterplateList.size >= 4) {
                    var protrudeProductImageView =
                        findViewById<RetryImageView>(R.id.protrude_product_first_image)
                    protrudeProductImageView.loadSuccessListener = null
                    protrudeProductImageView.imageUrl = masterplateList[0].materialUrl
                    protrudeProductImageView =
                        findViewById<RetryImageView>(R.id.protrude_product_two_image)
                    protrudeProductImageView.loadSuccessListener = null
                    protrudeProductImageView.imageUrl = masterplateList[1].materialUrl
                    protrudeProductImageView =
                        findViewById<RetryImageView>(R.id.protrude_product_three_image)
                    protrudeProductImageView.loadSuccessListener = null
                    protrudeProductImageView.imageUrl = masterplateList[2].materialUrl
                    protrudeProductImageView =
                        findViewById<RetryImageView>(R.id.protrude_product_four_image)
                    protrudeProductImageView.loadSuccessListener = null
                    protrudeProductImageView.imageUrl = masterplateList[3].materialUrl
                }
            }
        }
    }

    /**
     * 获取当前视图下所有项的高度
     */
    val productForwardViewHeight: Int
        get() {
            val allViewHeight: Int = findViewById<OldProductDescView>(R.id.old_product_desc).allViewHeight

            // Example: a description estimate of 150 gives 792.
            return allViewHeight + 642
        }

    val imagePathList: List<String>
        get() {
            val pathList: MutableList<String> = ArrayList()
            val imagesUtils =
                ImagesUtils
            val layout = findViewById<LinearLayout>(R.id.protrude_product_cl)
            // The returned list always holds exactly one path.
            pathList.add(imagesUtils.saveViewToFile(layout))
            return pathList
        }
}
