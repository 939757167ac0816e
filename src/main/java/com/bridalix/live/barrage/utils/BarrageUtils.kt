package com.bridalix.live.barrage.utils

import android.content.Context
import android.text.TextPaint
import android.text.TextUtils

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.bridalix.android.library.kit.util.span.SpanHelper

object BarrageUtils {
    /**
     * Returns "" when the name is empty or the paint is null, and the name unchanged when it fits
     * maxWidth. Otherwise it returns a shorter prefix plus "...". It never returns null.
     */
    fun ellipsizeName(maxWidth: Int, name: String, paint: TextPaint?): String? {
        if (TextUtils.isEmpty(name) || paint == null){
            return ""
        }
        val nameWidth = paint.measureText(name)
        if (nameWidth <= maxWidth){
            return name
        }
        // Truncated to int. With maxWidth 100 and "..." measuring 12.6, the prefix may use 100 -
        // 12 = 88 px.
        val etcWidth = paint.measureText("...").toInt()
        val allowedNameWidth = maxWidth - etcWidth
        // binary search for the longest prefix that fits next to "..."
        var start = 0
        var end = name.length - 1
        while (start < end) {
            // Written as half the gap plus start so the sum cannot overflow.
            val mid = (end - start + 1) / 2 + start
            val subString = name.substring(0, mid)
            val subWidth = paint.measureText(subString).toInt()
            // An exact fit ends the search early with that prefix length.
            if (allowedNameWidth == subWidth) {
                start = mid
                break
            }
            if (subWidth < allowedNameWidth) {
                start = mid
            } else {
                end = mid - 1
            }
        }
        val result = name.substring(0, start)
        return "$result..."
    }


    /**
     * build sender name and content to spans
     * @param context context
     * @param txtColorId sender name color id
     * @param senderName sender name
     * @param content msg content
     * @return spanned
     */
    fun buildSenderSpan(
        context: Context, @ColorRes txtColorId: Int, senderName: String, content: String
    ): CharSequence? {
        // Name and content are joined by one space. The name is passed as the keyword to colour
        // with the resolved colour.
        val fullText = "$senderName $content"
        return SpanHelper.highlightKeyword(
            ContextCompat.getColor(context, txtColorId),
            senderName, fullText
        )
    }
}
