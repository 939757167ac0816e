/*
 * A RelativeLayout for an empty state that keeps one value, the OnRetryListener passed to
 * setOnRetryListener. Each call replaces the earlier listener, and passing null clears it.
 */
package com.bridalix.ui.statusview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes

class MXEmptyView @JvmOverloads protected constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var retryListener: OnRetryListener? = null

    fun setImage(@DrawableRes resource: Int) {
    }

    fun setContent(message: String?) {
        if (TextUtils.isEmpty(message)) {
            return
        }
    }

    fun setOnRetryListener(callback: OnRetryListener?) {
        retryListener = callback
    }

}
