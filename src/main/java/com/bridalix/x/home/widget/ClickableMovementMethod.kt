package com.bridalix.x.home.widget

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * Lets a TextView's ClickableImageSpans take taps: a tap released on a span calls its onClick.
 */
class ClickableMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Subtracting the padding and adding the scroll turns the touch point into coordinates
            // of the text layout.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            // A tap past a line's end maps to that line's last offset, so a span ending there
            // still catches it.
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            val spans = buffer.getSpans(offset, offset, ClickableImageSpan::class.java)
            if (spans.isNotEmpty()) {
                // Only the first span found is clicked. Returning true keeps LinkMovementMethod
                // from also handling this up event.
                spans[0].onClick(widget)
                Selection.removeSelection(buffer)
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    /**
     * instance starts null, and nothing here assigns it.
     */
    companion object {
        /** The one instance the text views share. */
        @JvmStatic
        var instance: ClickableMovementMethod? = null
    }
}
