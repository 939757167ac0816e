/*
 * Builds a live-event poster from an ILiveInfo and saves the poster's root layout to a file for a
 * SingleImageCallBack. It shows a brand logo, a round shop logo and, when there are more than four
 * activity images, three of them. A shared listener counts load callbacks against the expected
 * total. When they match, it waits 100 ms and registers a LiveViewImagePathListener on the layout,
 * which does the save on the next global layout. When no image is expected, it fakes one
 * successful load so the same path runs. As a PosterView it also offers the saved path through
 * imagePath.
 */
package com.velvovio.ui.xd.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.velvovio.ui.interf.PosterView
import com.velvovio.ui.interf.SingleImageCallBack
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.RetryImageView
import com.velvovio.ui.tpv.databinding.TsvLiveViewBinding
import com.velvovio.ui.util.ImagesUtils
import com.velvovio.ui.xd.entity.ILiveInfo
import com.bridalix.arch.utils.LoggerUtil

class LiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1) :
    ConstraintLayout(context, attrs, defStyleAttr),PosterView {


    val dataBinding: TsvLiveViewBinding
    var logTag = "LiveView"


    init {
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.tsv_live_view,this,true)
    }


    fun bindLive(data: ILiveInfo?, parentLayout : FrameLayout?, callBack: SingleImageCallBack?) {

        // number of images expected to load before the callback fires
        val imageListener = object :RetryImageView.LoadSuccessListener {
            // Worked example: brand logo set, shop logo empty and six activity images gives 1 + 0
            // + 3 = 4 callbacks to wait for; null data gives 0.
            var total = if(data != null) (if(!TextUtils.isEmpty(data.brandLogUrl)) 1 else DEFAULT_VALUE) +
                    (if(!TextUtils.isEmpty(data.mshopLogo)) 1 else DEFAULT_VALUE) +
                            (if(data.activityImgs != null && data.activityImgs?.size!! > 4) 3 else DEFAULT_VALUE) else DEFAULT_VALUE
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
                        // The delay goes through xLiveCl's own post queue, and the file is written
                        // by the layout listener, not here.
                        dataBinding.xLiveCl.postDelayed({
                            val observer = dataBinding.xLiveCl.viewTreeObserver
                            observer.addOnGlobalLayoutListener(LiveViewImagePathListener(this@LiveView, it, observer))
                        },100)
                    }
                }
            }
        }
        parentLayout?.addView(this)
        data?.let {
            dataBinding.liveInfo = data
            // size > 4 guarantees that index 4 exists; with five images, indices 0, 1 and 4 are
            // shown and 2 and 3 are skipped, matching the 3 counted in total.
            if (!data.activityImgs.isNullOrEmpty() && data.activityImgs!!.size > 4) {
                dataBinding.imageView1.let {
                    with(it) {
                        loadSuccessListener = imageListener
                        setImageUrl(data.activityImgs!![0])
                    }
                }
                dataBinding.imageView5.let {
                    with(it) {
                        loadSuccessListener = imageListener
                        setImageUrl(data.activityImgs!![1])
                    }
                }
                dataBinding.imageView4.let {
                    with(it) {
                        loadSuccessListener = imageListener
                        setImageUrl(data.activityImgs!![4])
                    }
                }
            }
            dataBinding.imageView3.let {
                with(it) {
                    circleCrop = true
                    loadSuccessListener = imageListener
                    setImageUrl(data.mshopLogo)
                }
            }
            dataBinding.imageView2.let {
                with(it) {
                    roundRadius = 4
                    loadSuccessListener = imageListener
                    setImageUrl(data.brandLogUrl)
                }
            }


        }
        // Setting total to 1 and calling onLoadSuccess once makes count equal total, so a poster
        // without images still goes through the delayed save.
        if (imageListener.total == DEFAULT_VALUE) {
            imageListener.total = 1
            imageListener.onLoadSuccess(true, 0, 0, null)
        }

    }

    override val imagePath: String get() {
        return ImagesUtils.saveViewToFile(dataBinding.xLiveCl)
    }

    fun setForwardInfo(data: ILiveInfo?) {
        bindLive(data,null, null)
    }

    companion object {
        private val DEFAULT_VALUE = 0
    }
}
