/*
 * Custom ConstraintLayout that inflates tsv_live_head into itself and fills it from an ILiveTitle.
 * The logo is shown through a RetryImageView with a corner radius of 6.
 */
package com.velvovio.ui.tpv.activity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.RetryImageView
import com.velvovio.ui.tpv.databinding.TsvLiveHeadBinding
import com.velvovio.ui.xd.entity.akc.ILiveTitle

 class LiveHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs, -1) {
    val binding: TsvLiveHeadBinding = DataBindingUtil.inflate<TsvLiveHeadBinding>(
        LayoutInflater.from(context),
        R.layout.tsv_live_head, this, true
    )

    /**
     * Null input is ignored, so the earlier title and logo stay on screen.
     */
    fun setForwardInfo(liveInfo: ILiveTitle?) {
        liveInfo?.let {
            binding.liveTitle = it
            binding.liveHeadLogo.run {
                cornerRadius =6
                setImageUrl(it.getLogoUrl())
            }
        }
    }

    /**
     * Exposes the logo view directly so callers can work with it outside the binding.
     */
    fun getHeadImage(): RetryImageView {
        return binding.liveHeadLogo
    }
}
