/*
 * A ViewPager whose swipe paging can be switched off with the noScroll flag, while page changes
 * made in code keep working.
 */
package com.bridalix.x.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * @apiNote 禁止ViewPager滑动的viewpager
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * When true, both touch handlers return false, so swipes neither change the page nor are
     * claimed from child views.
     */
    public boolean noScroll = false;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Declining interception here passes the touch stream on to child views while paging is
        // off.
        if (noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * setCurrentItem ignores noScroll, so code can still switch pages while swiping is disabled.
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    /**
     * Can be toggled at any time; each touch handler reads the flag on every event, so the change
     * applies from the next event.
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

}
