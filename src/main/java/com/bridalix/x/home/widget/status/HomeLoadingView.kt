/*
 * Loading placeholder that inflates its layout, starts a frame animation at once, and lets callers
 * change the message below it.
 */
package com.bridalix.x.home.widget.status

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhHomeLayoutLoadingBinding

/**
 * @description: 默认的加载中页面
 */
class HomeLoadingView(context: Context, attrs: AttributeSet? = null, defStyle: Int = -1) :
    RelativeLayout(context, attrs, defStyle) {

    private val loadingBinding: XhHomeLayoutLoadingBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.xh_home_layout_loading,
            this,
            true
        )

    /**
     * Runs after the binding initializer above, and the cast requires the view's background to be
     * an AnimationDrawable.
     */
    init {
        (loadingBinding.progressAnimation.background as AnimationDrawable).start()
    }

    /**
     * Accepts null, which is passed straight to the TextView.
     */
    fun setText(text: CharSequence?) {
        loadingBinding.messageText.text = text
    }
}
