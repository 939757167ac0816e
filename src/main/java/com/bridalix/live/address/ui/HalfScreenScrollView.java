/*
 * Caps the scroll view's height at three fifths of the screen height and leaves its width
 * measurement untouched.
 */
package com.bridalix.live.address.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ScrollView;

public class HalfScreenScrollView extends ScrollView {
    public HalfScreenScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            DisplayMetrics metric = getContext().getResources().getDisplayMetrics();
            // Divides before multiplying, so a 1920-pixel screen gives 384 * 3 = 1152. AT_MOST
            // lets shorter content stay shorter, and the parent's own height spec is replaced.
            int height = (metric.heightPixels / 5) * 3;

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
