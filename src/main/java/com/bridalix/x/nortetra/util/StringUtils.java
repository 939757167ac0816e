/*
 * Builds text in which one character range is bold, sized and coloured.
 */
package com.bridalix.x.nortetra.util;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

public class StringUtils {
    public static SpannableStringBuilder applyTextAppearance(String content, int color, int start, int end, int size) {
        ColorStateList colorStateList = ColorStateList.valueOf(color);
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // With a null family and a null link colour, the default typeface is kept. start and end
        // must lie within content, or setSpan throws. SPAN_EXCLUSIVE_INCLUSIVE also styles text
        // inserted right at end.
        style.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, size, colorStateList, null), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return style;
    }
}
