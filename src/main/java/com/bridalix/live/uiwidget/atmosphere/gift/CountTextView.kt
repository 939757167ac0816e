/*
 * Text view that, once constructed, replaces any typeface from its attributes with a font loaded
 * from the app's assets; a null context throws.
 */
package com.bridalix.live.uiwidget.atmosphere.gift

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class CountTextView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : AppCompatTextView(context!!, attrs, 0)
{
    init {
        typeface = Typeface.createFromAsset(this.context.assets, "fonts/customfontstyle.otf")
    }
}
