package com.velvovio.ui.tpv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of the poster layouts: lays its content out at full size and does not scroll, so the whole
 * poster can be drawn into a bitmap.
 */
public class NoScrollHVScrollView extends FrameLayout {

    public NoScrollHVScrollView(Context context) {
        super(context);
    }

    public NoScrollHVScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void measureChildWithMargins(android.view.View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        // Children are measured without the parent's bounds, as a two-way scroll view would.
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }
}
