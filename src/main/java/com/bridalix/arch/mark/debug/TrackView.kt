package com.bridalix.arch.mark.debug

import android.content.Context
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * Content of the marks debug window: the log text in a scroll view.
 */
class TrackView(context: Context) : FrameLayout(context) {

    val txtLogger: TextView = TextView(context)

    private val scroll: ScrollView = ScrollView(context).apply { addView(txtLogger) }

    init {
        addView(scroll)
    }

    fun getScrollView(): ScrollView = scroll
}
