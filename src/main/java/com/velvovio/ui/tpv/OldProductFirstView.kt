/*
 * Preview panel combining an OldProductDescView, an OldProductQRView, a separator line and one
 * RetryImageView. setProductForwardInfo fills the description, shows or hides the QR view and line
 * by selectForwardType, and loads the first masterplate material into the image.
 * productForwardViewHeight adds a fixed 540 to the description's text estimate. imagePathList
 * saves the first_image_ll layout through ImagesUtils.saveViewToFile.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.model.MasterplateValueVO
import com.velvovio.ui.util.ImagesUtils

/**
 * 商品转发（降级）图形预览视图
 */
class OldProductFirstView : ConstraintLayout, IProductView {

    protected constructor() : super(null)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 设置商品转发信息（降级）展示样式
     */
    fun setProductForwardInfo(forwardProductVO: ForwardProductVO?) {
        val oldProductDescView: OldProductDescView = findViewById(R.id.product_old_first_desc)
        // The description is filled before the null check, so a null value still reaches it.
        oldProductDescView.setForwardInfo(forwardProductVO)
        if (forwardProductVO != null) {
            // Type 3 hides both the QR view and the line. Every other type shows them and passes
            // qrInfoVO as is.
            if (forwardProductVO.selectForwardType == 3) {
                findViewById<OldProductQRView>(R.id.protrude_product_qrv).visibility = GONE
                findViewById<View>(R.id.old_product_line).visibility = GONE
            } else {
                val qrView = findViewById<OldProductQRView>(R.id.protrude_product_qrv)
                val qrInfoVO = forwardProductVO.qrInfoVO
                qrView.setQRInfo(qrInfoVO)
                qrView.visibility = VISIBLE
                findViewById<View>(R.id.old_product_line).visibility = VISIBLE
            }
            val masterplateList: List<MasterplateValueVO>?
            masterplateList =
                if (forwardProductVO.selectForwardType == 3 || forwardProductVO.isOldPoster) {
                    forwardProductVO.selectCommonForwardMasterplateVO!!.masterplateValues
                } else {
                    forwardProductVO.selectForwardMasterplateVO!!.masterplateValues
                }
            if (masterplateList != null && masterplateList.isNotEmpty()) {
                val oldFirstImageView =
                    findViewById<RetryImageView>(R.id.product_old_first_image)
                // Only the first masterplate value is shown; later values are ignored, and an
                // empty or null list leaves the image unchanged.
                oldFirstImageView.loadSuccessListener = null
                oldFirstImageView.imageUrl = masterplateList[0].materialUrl
            }
        }
    }

    /**
     * 获取当前视图下所有项的高度
     */
    val productForwardViewHeight: Int
        get() {
            val allViewHeight: Int = findViewById<OldProductDescView>(R.id.product_old_first_desc).allViewHeight

            // Example: a description estimate of 150 gives 690.
            return allViewHeight + 540
        }

    val imagePathList: List<String>
        get() {
            val pathList: MutableList<String> = ArrayList()
            val imagesUtils =
                ImagesUtils
            val layout = findViewById<LinearLayout>(R.id.first_image_ll)
            // The returned list always holds exactly one path.
            pathList.add(imagesUtils.saveViewToFile(layout))
            return pathList
        }
}
