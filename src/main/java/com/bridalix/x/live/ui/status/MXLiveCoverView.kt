/*
 * Custom RelativeLayout that inflates the status cover layout into itself through data binding,
 * keeps the generated binding, and loads a cover image from a URL into its defaultCover view with
 * MXImageLoader.
 */
package com.bridalix.x.live.ui.status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.x.live.ui.R
import com.bridalix.x.live.ui.databinding.XliveStatusCoverViewBinding

internal class MXLiveCoverView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : RelativeLayout(context, attrs, defStyleAttr) {

    lateinit var binding: XliveStatusCoverViewBinding

    init {
        // attachToRoot is true, so the layout's views become children of this view; the result is
        // cast to the layout's generated binding class.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                R.layout.xlive_status_cover_view,
                this, true) as XliveStatusCoverViewBinding
        this.binding = binding
    }

    /**
     * The request is bound to this view's context, and coverUrl is passed to load unchanged,
     * including null.
     */
    fun setDefaultCover(coverUrl: String?) {
        MXImageLoader.getInstance().getRequestManagerForContext(context)
                .load(coverUrl)
                .into(binding.defaultCover)
    }
}
