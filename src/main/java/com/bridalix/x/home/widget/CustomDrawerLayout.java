/*
 * A DrawerLayout that declines to intercept two kinds of move gestures so its children keep them:
 * mostly vertical drags, and short horizontal drags that began high on the screen. It records the
 * down position in fields and compares each later move against it. Every other event is left to
 * DrawerLayout.
 */
package com.bridalix.x.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bridalix.arch.utils.LoggerUtil;

public class CustomDrawerLayout extends DrawerLayout {

    public float downX;

    public float downY;

    public float rawY;

    public final int touchSlop;

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The platform's scaled minimum drag distance in pixels; movement up to this value counts
        // as noise.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LoggerUtil.Companion.d("CustomDrawerLayout", "CustomDrawerLayout, onInterceptTouchEvent");
        try {
            float x = ev.getX();
            float y = ev.getY();
            // The action is compared unmasked, so pointer-down and pointer-up events of extra
            // fingers match no case and go straight to the superclass.
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    rawY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) Math.abs(x - downX);
                    int dy = (int) Math.abs(y - downY);
                    LoggerUtil.Companion.d("CustomDrawerLayout", "dx-->" + dx + "dy-->" + dy + "RawY-->" + rawY);
                    // Example with touchSlop 24: a down at y 500 and a move to y 530 give dy 30,
                    // so the layout returns false and the child keeps the vertical scroll.
                    if (dy > touchSlop) {
                        //上下滑
                        LoggerUtil.Companion.d("CustomDrawerLayout", "命中--斜向滑动-->" + dx + "dy-->" + dy + "RawY-->" + rawY);
                        return false;
                    } else if (rawY < 700 && dx < 400) {
                        //侧边栏
                        LoggerUtil.Companion.d("CustomDrawerLayout", "命中--侧边banner-->" + dx + "dy-->" + dy + "RawY-->" + rawY);
                        // This is reached only when dy is within the slop. A down with raw y below
                        // 700 px plus dx under 400 px (raw y 600, dx 200) is also left to the
                        // child, while dx 500 falls through to DrawerLayout.
                        return false;
                    }
                // A move matching neither test falls through to this break and then to the
                // superclass.
                case MotionEvent.ACTION_UP:

             break;
            }
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from DrawerLayout's interception is logged, and the
            // event is reported as not intercepted.
            Throwable tr = new Throwable(e);
            LoggerUtil.Companion.e("CustomDrawerLayout", e.getMessage(), tr);
        }
        return false;
    }
}
