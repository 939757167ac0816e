/*
 * Draws a forward's QR code into an image inside a container whose width depends on the template
 * type. The layout is inflated in init only when attrs is non-null, so the child views that
 * setQRInfo looks up exist only for views built with attributes. setQRInfo sizes the container,
 * builds the share URL from the forward type, and encodes it as an 80dp square bitmap. When no URL
 * results, it clears the image instead.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvovio.ui.model.QRInfoVO
import com.velvovio.ui.util.AKUUtils
import com.velvovio.ui.util.DisplayUtils
import com.velvovio.ui.util.QRCodeUtil
import com.velvovio.ui.util.StringUtils

class OldProductQRView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    init {
        attrs?.apply {
            LayoutInflater.from(context).inflate(R.layout.tsv_old_qr_view_layout,  this@OldProductQRView,  true)
        }
    }

    /**
     * A null qrInfoVO leaves the container size and the image as they were.
     */
    fun setQRInfo(qrInfoVO: QRInfoVO?) {
        qrInfoVO?.apply {
            val selectForwardType = selectForwardType
            // The params object is changed and then assigned back further down, which makes the
            // view lay itself out again with the new width.
            val qrLayoutParams = findViewById<RelativeLayout>(R.id.qr_cl).layoutParams
            // template type 230 uses the wider QR area
            if (selectTemplateType == 230){
                qrLayoutParams.width= DisplayUtils.dp2px(context,550f)
            }else{
                qrLayoutParams.width= DisplayUtils.dp2px(context,375f)
            }
            findViewById<RelativeLayout>(R.id.qr_cl).layoutParams = qrLayoutParams
            var shareUrl = ""
            // Type 1 uses shareUrl and type 2 uses miniShareUrl, each combined with cn. Any other
            // type, such as 3, leaves the URL empty, so the QR image is cleared.
            when (selectForwardType) {
                1 -> shareUrl =
                    AKUUtils.getConfirmNumUrl(qrInfoVO?.shareUrl, qrInfoVO?.cn)

                2 -> shareUrl =
                    AKUUtils.getConfirmNumUrl(qrInfoVO?.miniShareUrl, qrInfoVO?.cn)
            }
            // Only type 2 forwards pass the mini-program logo to the QR bitmap; every other type
            // passes null.
            val logo: Bitmap? =
                if (selectForwardType == 2) BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.miniprograms_logo
                ) else null
            if (!StringUtils.isEmpty(shareUrl)) {
                val bitmap = QRCodeUtil.createQRCodeBitmap(
                    shareUrl,
                    DisplayUtils.dp2px(context, 80f),
                    DisplayUtils.dp2px(context, 80f),
                    logo,
                    true
                )
                findViewById<ImageView>(R.id.old_product_qr).setImageBitmap(bitmap)
            } else {
                findViewById<ImageView>(R.id.old_product_qr).setImageBitmap(null)
            }
        }
    }
}
