package com.bridalix.x.home.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The place of the "no data" hint in the rank lists; its content comes from the layout.
 */
class XhEmptyDataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
