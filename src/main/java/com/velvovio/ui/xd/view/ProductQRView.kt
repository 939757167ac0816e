/*
 * Shows QR code details by binding an IQRInfo and rebuilding infoLayout with one centered label
 * per tag, each with a selection icon on its left. getQRHead hands out the head image so a host,
 * such as ConferenceView, can set its load listener and URL.
 */
package com.velvovio.ui.xd.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.RetryImageView
import com.velvovio.ui.tpv.databinding.TsvXQrViewBinding
import com.velvovio.ui.tpv.widget.DrawableLeftCenterTextView
import com.velvovio.ui.xd.entity.IQRInfo
import com.bridalix.arch.utils.DisplayUtils

/**
 *  商品二维码View
 */
class ProductQRView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs, -1) {

    val dataBinding: TsvXQrViewBinding

    init {
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.tsv_x_qr_view,this,true)
    }


    fun setForwardInfo(qrInfoVO: IQRInfo?) {
        qrInfoVO?.let {
            dataBinding.qrInfo = qrInfoVO

            // Existing labels are removed only when tags has entries; null or empty tags leave
            // earlier labels in place.
            if (qrInfoVO.tags?.isNotEmpty() == true) {
                dataBinding.infoLayout.removeAllViews()

                for (tag in qrInfoVO.tags!!) {
                    val drawable =  ContextCompat.getDrawable(context, R.drawable.tsv_qr_label_select);
                    // setCompoundDrawables draws with the drawable's bounds as they are, so they
                    // are sized here to its minimum width and height; without bounds the icon
                    // would not show.
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

                    val textView = DrawableLeftCenterTextView(context)
                    textView.compoundDrawablePadding = DisplayUtils.dpToPx(context,3F)
                    textView.text = tag
                    textView.textSize = 10F
                    textView.gravity = Gravity.CENTER
                    textView.setCompoundDrawables(drawable,null,null,null)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.tsv_color_666666))
                    textView.setPadding(0,0,DisplayUtils.dpToPx(context,8F),0)
                    dataBinding.infoLayout.addView(textView)
                }
            }
        }

    }

    fun getQRHead() : RetryImageView {
        return dataBinding.ivHead
    }
}
