/*
 * Builds a QR code panel for a forwarded product from a QRInfoVO. setQRInfo picks shareUrl or
 * miniShareUrl by selectForwardType and combines it with cn through AKUUtils into a confirmation
 * URL. It draws that URL as an 80dp QR bitmap and overlays a bundled logo only for forward type 2.
 * Template 230 also widens the shop row and shifts the QR image. Host views call getHeadImage to
 * load the forwarder's logo into the panel's head image.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvovio.ui.model.QRInfoVO
import com.velvovio.ui.util.AKUUtils
import com.velvovio.ui.util.DisplayUtils
import com.velvovio.ui.util.QRCodeUtil
import com.velvovio.ui.util.StringUtils

class ProductQRView : ConstraintLayout {
    /**
     * The layout is inflated only when attrs is non-null; otherwise the view has no children and
     * the findViewById calls below return null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            //如果传进来attrs就使用系统提供的方法布局布局
            LayoutInflater.from(context).inflate(R.layout.tsv_product_qr_view_layout, this, true)
        }
    }

    /**
     * A null qrInfoVO leaves every child view as it was; inside run, names such as shareUrl, cn
     * and isPop resolve against qrInfoVO.
     */
    fun setQRInfo(qrInfoVO: QRInfoVO?) {
        qrInfoVO?.run {
            val forwardType: Int = selectForwardType
            // Template 230 sets the shop row to 330dp wide and gives the QR image a 51dp start
            // margin; nothing here restores those params for other template values.
            if(selectTemplateType == 230) {
                val layoutParams = findViewById<LinearLayout>(R.id.protrude_product_shop_ll).layoutParams
                layoutParams.width =
                    DisplayUtils.dpToPx(context, 330f)
                findViewById<LinearLayout>(R.id.protrude_product_shop_ll).setLayoutParams(layoutParams)

                val constraintLayoutParams = findViewById<ImageView>(R.id.protrude_product_qr).layoutParams as ConstraintLayout.LayoutParams
                constraintLayoutParams.marginStart = DisplayUtils.dpToPx(context, 51f)
                findViewById<ImageView>(R.id.protrude_product_qr).setLayoutParams(constraintLayoutParams)
            }
            // confirmUrl stays empty for any forward type other than 1 or 2, and an empty URL
            // clears the QR image below.
            var confirmUrl = ""
            when (forwardType) {
                1 -> confirmUrl = AKUUtils.getConfirmNumUrl(shareUrl, cn)
                2 -> confirmUrl = AKUUtils.getConfirmNumUrl(miniShareUrl, cn)
            }
            // The logo bitmap is decoded only for type 2; every other type passes null to
            // createQRCode.
            var miniprogramsLogo : Bitmap? = null
            if(forwardType== 2){
                miniprogramsLogo = BitmapFactory.decodeResource(context.resources, R.drawable.miniprograms_logo)
            }
            // An empty URL sets a null bitmap, so a QR from an earlier call does not remain on
            // screen.
            if (!StringUtils.isEmpty(confirmUrl)) {
                val qrBitMap = QRCodeUtil.createQRCode(
                    confirmUrl,
                    DisplayUtils.dpToPx(context, 80f),
                    DisplayUtils.dpToPx(context, 80f),
                    miniprogramsLogo,
                    true
                )
                findViewById<ImageView>(R.id.protrude_product_qr).setImageBitmap(qrBitMap)
            } else {
                findViewById<ImageView>(R.id.protrude_product_qr).setImageBitmap(null)
            }
            // The real-price description shows only for template 230 with isPop true; every other
            // case hides it.
            findViewById<TextView>(R.id.protrude_product_price_real_desc).setVisibility(if(selectTemplateType == 230 && isPop){View.VISIBLE}else{View.GONE})
            findViewById<TextView>(R.id.protrude_product_name).setText(forwarderShopName)
            findViewById<TextView>(R.id.protrude_product_wx).setText(forwarderMessage)

            // Empty texts are set GONE rather than left blank, so they take no space in the
            // layout.
            if (TextUtils.isEmpty(forwarderMessage)) {
                findViewById<TextView>(R.id.protrude_product_wx).setVisibility(View.GONE)
            } else {
                findViewById<TextView>(R.id.protrude_product_wx).setVisibility(View.VISIBLE)
            }

            if (TextUtils.isEmpty(forwarderShopName)) {
                findViewById<TextView>(R.id.protrude_product_name).setVisibility(View.GONE)
            } else {
                findViewById<TextView>(R.id.protrude_product_name).setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Returns the qr_head image so host views can set its crop, listener and URL themselves.
     */
    fun getHeadImage(): RetryImageView {
        return findViewById<RetryImageView>(R.id.qr_head);
    }
}
