/*
 * ViewPager whose swiping depends on canScroll. When it is false, the pager neither intercepts nor
 * handles touches. The field defaults to false.
 */
package com.bridalix.android.library.kit.widget;

import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollControlViewPager extends ViewPager {

    public boolean canScroll;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return canScroll && super.onInterceptTouchEvent(event);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return canScroll && super.onTouchEvent(event);
    }

    /**
     * 是否可以滚动
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    protected ScrollControlViewPager() {
        super(null);
    }
}
