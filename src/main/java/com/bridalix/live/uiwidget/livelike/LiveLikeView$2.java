package com.bridalix.live.uiwidget.livelike;

import android.animation.ValueAnimator;
import android.graphics.PointF;

// 初始化一个UI变化监听器
public class LiveLikeView$2 implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animated value must be a PointF, or the cast throws.
        float x = ((PointF) animator.getAnimatedValue()).x;
        throw null;
    }
}
