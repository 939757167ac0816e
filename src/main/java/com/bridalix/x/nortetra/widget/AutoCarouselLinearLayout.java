/*
 * Vertical carousel container whose ScrollEndListener acts when a scroll animation ends. It puts
 * the layout back at zero translation and moves the first child into the second slot. itemHeight
 * is set from outside through setItemHeight.
 */
package com.bridalix.x.nortetra.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

public class AutoCarouselLinearLayout extends LinearLayout{

    protected AutoCarouselLinearLayout() { super(null); }

    public static final int DEFAULT_POSITION = 0;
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

    public static class ScrollEndListener extends AnimatorListenerAdapter {
        public AutoCarouselLinearLayout layout;

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // layout must be assigned before this listener fires, since it has no constructor that
            // sets it and every call here goes through it.
            layout.setTranslationY(0.0F);
            View oldView = layout.getChildAt(0);
            layout.removeView(oldView);
            // Removal shifts the remaining children down one index, so index 1 is the slot after
            // the new first child. With children A, B, C the result is B, A, C.
            layout.addView(oldView, 0 + 1);
        }
    }
}
