/*
 * Builds spannable text from TextBuilders.concatInt and enlarges its first character to 16 dp.
 */
package com.bridalix.live.uiwidget.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import app.helper.TextBuilders;

import com.bridalix.arch.utils.SizeUtils;

public final class BasicUtil {

  public static CharSequence buildSizedText(int n) {
    String andText = TextBuilders.concatInt("x", n);
    SpannableString spannableString = new SpannableString(andText);
    spannableString
        .setSpan(new AbsoluteSizeSpan(SizeUtils.dpToPx(16.0F)), 0, 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannableString;
  }
}
