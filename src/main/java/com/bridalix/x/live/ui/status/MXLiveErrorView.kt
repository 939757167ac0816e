/*
 * Custom RelativeLayout that inflates the error-status layout into itself through data binding and
 * lets callers set the text of its contentText view.
 */
package com.bridalix.x.live.ui.status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.bridalix.x.live.ui.R
import com.bridalix.x.live.ui.databinding.XliveStatusViewErrorBinding

internal class MXLiveErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : RelativeLayout(context, attrs, defStyleAttr) {

    lateinit var binding: XliveStatusViewErrorBinding

    init {
        // attachToRoot is true, so the layout's views are added to this view; the cast targets the
        // layout's generated binding class.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                R.layout.xlive_status_view_error,
                this, true) as XliveStatusViewErrorBinding
        this.binding = binding
    }

    fun setMessage(message: String?) {
        // A null message gives the TextView empty text.
        binding.contentText.text = message
    }
}
