package com.bridalix.x.nortetra.widget;

import android.widget.LinearLayout;

public class AutoCarouselLinearLayout extends LinearLayout{

    /**
     * Protected, so only subclasses or this package can construct it.
     */
    protected AutoCarouselLinearLayout() { super(null); }

    public static final int DEFAULT_POSITION = 0;
    /**
     * Stored as given; setItemHeight does no range check.
     */
    public int itemHeight;

    public class AnimRunnable implements Runnable {
        @Override
        public void run() {
            throw null;
        }
    }

    public void setItemHeight(int height){
        itemHeight = height;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(null);
    }
}
