/*
 * Builds a conference card from an IConference, waits for its QR head image and product image to
 * load, then renders the card's root layout to a file and hands the path to a SingleImageCallBack.
 * bindConference attaches the view to an optional parent and fills the data binding. It also
 * points both image views at one shared listener that counts load callbacks and posts getImagePath
 * 100 ms later once the count matches. setForwardInfo binds without a parent or callback, so no
 * file is written.
 */
package com.velvovio.ui.xd.view

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.velvovio.ui.interf.SingleImageCallBack
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.RetryImageView
import com.velvovio.ui.tpv.databinding.TsvConferenceViewBinding
import com.velvovio.ui.util.ImagesUtils
import com.velvovio.ui.xd.entity.IConference
import com.bridalix.arch.utils.LoggerUtil

class ConferenceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1) :
    ConstraintLayout(context, null, defStyleAttr) {
    val dataBinding: TsvConferenceViewBinding
    var logTag = "ConferenceView"


    init {
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.tsv_conference_view,this,true)
    }


    fun bindConference(data: IConference?, parentLayout : FrameLayout?, callBack: SingleImageCallBack?) {

        // counts loaded images; once all expected ones are in, the view is rendered to a file
        val imageListener = object :RetryImageView.LoadSuccessListener {
            // Expects one load for each of qrLogoUrl and imageUrl that is set. When total is 0
            // the save is posted directly after binding.
            var total = listOf(data?.qrInfo?.qrLogoUrl, data?.imageUrl).count { !TextUtils.isEmpty(it) }
            // Raised on every load callback, whatever isSuccess says; with total 2 the save is
            // posted on the second callback only, because the test is equality.
            var count  = DEFAULT_VALUE
            override fun onLoadSuccess(
                isSuccess: Boolean,
                width: Int,
                height: Int,
                url: String?
            ) {
                count ++
                LoggerUtil.d(logTag,"loadSuccess---$count")
                if (count == total) {
                    callBack?.let {
                        // Handler() binds to the looper of the thread delivering this callback, so
                        // the save runs there 100 ms later, outside the loader's call.
                        Handler().postDelayed({ it.onImageSelected(this@ConferenceView.getImagePath()) },100)
                    }
                }
            }
        }

        // addView throws if this view already has a parent, so each instance can be attached at
        // most once.
        parentLayout?.addView(this)
        data?.let {
            dataBinding.conference = data
            dataBinding.conferenceQr.setForwardInfo(data.qrInfo)
            val headImage = dataBinding.conferenceQr.getQRHead()
            headImage.circleCrop = true
            headImage.loadSuccessListener = imageListener
            headImage.setImageUrl(data.qrInfo?.qrLogoUrl)

            val productView = dataBinding.conferenceImage
            productView.loadSuccessListener = imageListener
            productView.setImageUrl(data.imageUrl)
        }
        if (imageListener.total == DEFAULT_VALUE) {
            callBack?.let {
                Handler().postDelayed({ it.onImageSelected(this@ConferenceView.getImagePath()) },100)
            }
        }

    }

    fun getImagePath() :String {
        return ImagesUtils.saveViewToFile(dataBinding.xConferenceCl)
    }

    fun setForwardInfo(data: IConference?) {
        bindConference(data , null , null)
    }

    companion object {
        /**
         * Serves both as the starting count and as the total meaning no images are expected.
         */
        private val DEFAULT_VALUE = 0
    }
}
