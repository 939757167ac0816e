/*
 * FrameLayout that measures its children, derives a negative slide range from its width, declines
 * touch interception and offers a quintic ease-out interpolator.
 */
package com.bridalix.live.core.widget;

import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

public class SlideRightLayout extends FrameLayout {
    public int slideRange;

    protected SlideRightLayout(){super(null);}

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 测量孩子
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A positive preset is kept; otherwise a 300px-wide layout gets -300, redone on each
        // measure while the value stays non-positive.
        if(slideRange <= 0){
            // 滑动范围，取测量宽度的负值
            slideRange = -getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float downX = 0;
        if(downX > 0){

        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }

    public static class QuinticInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float t) {
            // Computes (t-1)^5+1: t=0 gives 0, t=0.5 gives 0.96875 and t=1 gives 1.
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    }
}
