/*
 * A text view used as a badge. Null hides it, an empty string turns it into an 8dp dot with no
 * padding, and any other text wraps its content with 3dp padding on each side.
 */
package com.bridalix.arch.hybrid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.bridalix.arch.utils.DisplayUtils;

public class BadgeView extends AppCompatTextView {
  public BadgeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setBadge(String text) {
    if (text == null) {
      this.setVisibility(GONE);
    } else {
      this.setVisibility(VISIBLE);
      this.setText(text);
      // The layout params are edited in place, so the view must already have them, for example
      // from being inflated into a parent. Otherwise this is null.
      ViewGroup.LayoutParams layoutParams = getLayoutParams();
      if ("".equals(text)) {
        layoutParams.width = DisplayUtils.dp2px(getContext(), 8);
        layoutParams.height = DisplayUtils.dp2px(getContext(), 8);
        this.setPadding(0, 0, 0, 0);
      } else {
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int padding = DisplayUtils.dp2px(getContext(), 3);
        this.setPadding(padding, 0, padding, 0);
      }
    }
  }
}
