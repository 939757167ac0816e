/*
 * EditText that shares vertical drags with a scrolling parent. While its text scrolls away from an
 * edge, it asks the parent not to intercept. It hands the touch back once the scroll reaches the
 * top or bottom, or when the finger moves more than 20 px without the text scrolling. Each
 * ACTION_DOWN resets the per-gesture fields, and onMeasure computes how far the text can scroll.
 */
package com.bridalix.android.library.kit.widget;

import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ScrollEditText extends AppCompatEditText {

    /**
     * Set when a scroll lands on 0 or scrollRange, and it stays set for the rest of the gesture.
     */
    public boolean atScrollEdge;

    /**
     * 是否已经滑动过。
     */
    public boolean hasScrolled;

    /**
     * 首次移动时的Y坐标。
     */
    public float downRawY;

    /**
     * Laid-out text height plus vertical padding minus view height, for example 900 + 40 - 300 =
     * 640. It is zero or negative when the text fits.
     */
    public int scrollRange;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            atScrollEdge = false;
            hasScrolled = false;
            // 0 means not yet recorded; the first MOVE stores its raw Y.
            downRawY = 0;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int textHeight = getLayout().getHeight();
        int padding = getTotalPaddingTop() + getTotalPaddingBottom();
        scrollRange = textHeight + padding - getMeasuredHeight();
    }

    @Override
    public void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        hasScrolled = true;
        //判断是否滑到底部或者顶部
        if (vert == scrollRange || vert == 0) {
            //如果滑到顶部或者底部，则允许父类拦截touch事件
            getParent().requestDisallowInterceptTouchEvent(false);
            atScrollEdge = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean touchEvent = super.onTouchEvent(event);
        if (!atScrollEdge) {
            //如果没有滑到顶部或者底部，则通知父类不要拦截touch事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (downRawY == 0) {
                downRawY = event.getRawY();
            }
            // For example, a first MOVE at raw Y 500 and a later one at 478 differ by 22, which
            // exceeds 20. If the text has not scrolled, the parent may then take over.
            if (Math.abs(downRawY - event.getRawY()) > 20 && !hasScrolled) {
                //移动超过阈值但内容没有滚动，则允许父类拦截touch事件
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return touchEvent;
    }

    protected ScrollEditText() {
        super(null);
    }
}
