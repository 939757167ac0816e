package com.bridalix.x.home.widget

import android.content.Context
import android.util.AttributeSet
import com.velvovio.ui.cdv.CountdownView

/**
 * The countdown of a scheduled product in the drawer lists.
 */
class CustomCountdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CountdownView(context, attrs)
