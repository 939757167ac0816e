/*
 * A RelativeLayout subclass with two static nested animator listeners. One hooks the end of an
 * animation. The other reads the x of the animated PointF on each frame, matching the PointF
 * values that BezierEvaluator works with.
 */
package com.bridalix.live.uiwidget.livelike;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LiveLikeView extends RelativeLayout {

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
        // super.onMeasure must run first; only after it do getMeasuredWidth and getMeasuredHeight
        // hold this pass's size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
    }

    // 添加动画监听
    public static class AnimationEndListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animator) {
            throw null;
        }
    }

    // 初始化一个UI变化监听器
    public static class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            // getAnimatedValue must be a PointF here, so the animator needs an evaluator that
            // produces PointF values.
            float x = ((PointF) animator.getAnimatedValue()).x;
            throw null;
        }
    }
}
