/*
 * Both methods wrap fullText, or an empty string when it is null, in a new builder and colour
 * matches with ForegroundColorSpan. A null or empty search text, or a null fullText, returns the
 * builder uncoloured.
 */
package com.bridalix.android.library.kit.util.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Coloured parts of a text.
 */
public final class SpanHelper {

    /** fullText with its first occurrence of part in color. */
    public static SpannableStringBuilder buildColorSpan(int color, String part, String fullText) {
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText == null ? "" : fullText);
        if (part != null && !part.isEmpty() && fullText != null) {
            int start = fullText.indexOf(part);
            if (start >= 0) {
                // Exclusive at both ends, so text later inserted at either edge of the match is
                // not coloured.
                builder.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /** fullText with every occurrence of keyword in color. */
    public static SpannableStringBuilder highlightKeyword(int color, String keyword, String fullText) {
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText == null ? "" : fullText);
        if (keyword != null && !keyword.isEmpty() && fullText != null) {
            int start = fullText.indexOf(keyword);
            while (start >= 0) {
                builder.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after each match, so overlaps are not coloured twice: keyword
                // aa in aaaa colours 0 to 2 and 2 to 4. The empty-keyword check above matters
                // here, since an empty keyword would never move start forward.
                start = fullText.indexOf(keyword, start + keyword.length());
            }
        }
        return builder;
    }
}
