/*
 * A RelativeLayout that inflates the xh_item_live_pro_empty layout into itself when constructed
 * and swallows taps on its placeholder, so it needs no setup beyond being created.
 */
package com.bridalix.x.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bridalix.x.home.R

class ProgramListFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs, 0) {

    init {
        // Passing attachToRoot as true adds the inflated layout directly as this view's child.
        LayoutInflater.from(this.context).inflate(R.layout.xh_item_live_pro_empty, this, true)
        // Consume clicks on the placeholder so they don't reach the views below
        findViewById<View>(R.id.view_place).setOnClickListener { }
    }

}
