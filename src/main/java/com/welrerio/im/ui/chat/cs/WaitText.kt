/*
 * Builds the waiting message as styled text: the queue count replaces the {&wpc} placeholder in
 * content, the count gets a colored span, and the link text gets a clickable span that opens
 * linkUrl through Rudolph if the link fields pass hasLink. The fields are plain mutable settings,
 * read only while getWaitingTextSpannableString builds the text, so changing them affects only
 * later calls.
 */
package com.welrerio.im.ui.chat.cs

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import cn.altavik.android.rudolph.Rudolph
import com.welrerio.im.ui.utils.ViewUtils

class WaitText {
    var content: String = "亲爱的爱豆您好，正在为您努力转人工客服，当前排队人数({&wpc})人，请耐心等待，如有不便 敬请谅解。"
    var linkText: String = ""
    var linkUrl: String = ""
    var linkColor: String = ""
    var countColor: String = ""

    /**
     * This checks the raw content, before the placeholder is replaced. Both linkUrl and linkColor
     * must be non-empty, or no click span is added.
     */
    private fun hasLink(): Boolean {
        return content.contains(linkText) && linkUrl.isNotEmpty()
                && linkColor.isNotEmpty()
    }

    companion object {

        private const val placeHolder = "{&wpc}"

        private fun setClickSpan(context: Context, waitText: WaitText, spannableString: SpannableString) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    try {
                        // Returns early when ViewUtils.isInvalidClick reports the click. Any
                        // exception thrown while opening the URL is printed and swallowed, so a
                        // bad link never crashes the tap.
                        if (ViewUtils.isInvalidClick(widget)) return
                        Rudolph.builder(waitText.linkUrl).build().open(context)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // This sets only the color and skips super, so the link is drawn without
                // ClickableSpan's default underline. An empty or unparseable linkColor falls back
                // to the fixed blue.
                override fun updateDrawState(ds: TextPaint) {
                    try {
                        ds.color = Color.parseColor(waitText.linkColor)
                    } catch (e: Exception) {
                        ds.color = Color.parseColor("#5198EF")
                    }
                }
            }
            // Only the first occurrence of linkText becomes clickable, and nothing is attached
            // when it is absent.
            val start = spannableString.indexOf(waitText.linkText)
            if (start != -1)
                spannableString.setSpan(clickableSpan, start, start + waitText.linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        private fun setCountSpan(waitText: WaitText, count: String, spannableString: SpannableString) {
            // Color.parseColor throws on an empty or malformed string, so an unset countColor
            // falls back to the fixed red.
            val color = try {
                Color.parseColor(waitText.countColor)
            } catch (e: Exception) {
                Color.parseColor("#FF3037")
            }
            val foregroundColorSpan = ForegroundColorSpan(color)
            // The span goes on the first match of count in the final text; for example, count "12"
            // colors exactly those two characters. An empty count matches at index 0 and gives a
            // zero-length span.
            val start = spannableString.indexOf(count)
            if (start != -1)
                spannableString.setSpan(foregroundColorSpan, start, start + count.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        fun getWaitingTextSpannableString(waitText: WaitText?, count: String, context: Context): SpannableString? {
            if (waitText == null) return null
            // A null waitText gives null. Otherwise the count span is applied before the optional
            // click span, and both use SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at their edges
            // is not styled.
            val content = waitText.content.replace(placeHolder, count)
            val spannableString = SpannableString(content)
            setCountSpan(waitText, count, spannableString)

            if (waitText.hasLink())
                setClickSpan(context, waitText, spannableString)

            return spannableString
        }

    }

}
