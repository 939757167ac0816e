/*
 * Custom ConstraintLayout that inflates the tsv_live_foot data-binding layout into itself and
 * fills it from an INXLiveInfo. Callers pass data through setForwardInfo, which hands the object
 * to the binding and loads the shop logo into a circle-cropped image.
 */
package com.velvovio.ui.tpv.activity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.databinding.TsvLiveFootBinding
import com.velvovio.ui.xd.entity.akc.INXLiveInfo

 class LiveFootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs, -1) {
    val binding: TsvLiveFootBinding = DataBindingUtil.inflate<TsvLiveFootBinding>(
        LayoutInflater.from(context),
        R.layout.tsv_live_foot, this, true
    )

    /**
     * A null argument leaves the previous binding state and image unchanged.
     */
    fun setForwardInfo(liveInfo: INXLiveInfo?) {
        liveInfo?.let {
            binding.liveInfo = it
            binding.retryImage.circleCrop = true
            binding.retryImage.setImageUrl(it.getShopLogo())
        }
    }
}
