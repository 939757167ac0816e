/*
 * Builds a coupon card from an ICouPon and loads its round logo, with a default icon while loading
 * and on failure. Once that load reports back, it renders the card's root layout to a file whose
 * path goes to a SingleImageCallBack. One listener counts load callbacks against an expected total
 * of one or zero. setForwardInfo binds without a parent or callback, so no save follows.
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
import com.velvovio.ui.tpv.databinding.TsvCouponViewBinding
import com.velvovio.ui.util.ImagesUtils
import com.velvovio.ui.xd.entity.ICouPon
import com.bridalix.arch.utils.LoggerUtil

class CouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1) :
    ConstraintLayout(context, null, defStyleAttr) {
    val dataBinding: TsvCouponViewBinding
    var logTag = "CouponView"


    init {
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.tsv_coupon_view,this,true)
    }


    fun bindCoupon(data: ICouPon?, parentLayout: FrameLayout?, callBack: SingleImageCallBack?) {
        // counts loaded images; once all expected ones are in, the view is rendered to a file
        val imageListener = object :RetryImageView.LoadSuccessListener {
            // One expected load when couponLogoUrl is set. When total is 0 the save is posted
            // directly after binding.
            var total = if(data != null && !TextUtils.isEmpty(data.couponLogoUrl)) 1 else DEFAULT_VALUE
            var count  = DEFAULT_VALUE
            override fun onLoadSuccess(
                isSuccess: Boolean,
                width: Int,
                height: Int,
                url: String?
            ) {
                // Counts every callback regardless of isSuccess, so a failed logo load that shows
                // the error placeholder still leads to the save.
                count ++
                LoggerUtil.d(logTag,"loadSuccess---$count")
                if (count == total) {
                    callBack?.let {
                        Handler().postDelayed({ it.onImageSelected(this@CouponView.getImagePath()) },100)
                    }
                }
            }
        }
        // Attached before the data is bound, so the card is already in the parent's hierarchy when
        // its images load and when it is drawn to a file.
        parentLayout?.addView(this)
        data?.let {
            dataBinding.couponInfo = data
            with(dataBinding.couponImage) {
                circleCrop = true
                loadingPlaceholder = R.drawable.tsv_default_icon
                errorPlaceholder = R.drawable.tsv_default_icon
                loadSuccessListener = imageListener
                setImageUrl(data.couponLogoUrl)
            }
        }
        if (imageListener.total == DEFAULT_VALUE) {
            callBack?.let {
                Handler().postDelayed({ it.onImageSelected(this@CouponView.getImagePath()) },100)
            }
        }

    }

    fun getImagePath() :String {
        // Returns the path string that ImagesUtils.saveViewToFile produces for the card's root
        // layout xCouponCl.
        return ImagesUtils.saveViewToFile(dataBinding.xCouponCl)
    }

    fun setForwardInfo(data: ICouPon?) {
        bindCoupon(data,null, null)
    }

    companion object {
        private val DEFAULT_VALUE = 0
    }
}
