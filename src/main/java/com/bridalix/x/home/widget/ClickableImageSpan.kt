package com.bridalix.x.home.widget

import android.content.Context
import android.text.style.ImageSpan
import android.view.View

/**
 * An image in text that can be tapped (with ClickableMovementMethod on its TextView).
 */
abstract class ClickableImageSpan(context: Context, resourceId: Int) : ImageSpan(context, resourceId) {
    abstract fun onClick(view: View)
}
