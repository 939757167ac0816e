package com.bridalix.live.uiwidget.livelike;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LiveLikeView extends RelativeLayout {

    /**
     * Protected, so only subclasses and this package can construct it.
     */
    protected LiveLikeView() {
        super(null);
    }

    public LiveLikeView(Context context) {
        super(context);
    }

    public LiveLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResourceArray(int[] res) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super must run first, because the measured size is only set afterwards.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
    }
}
