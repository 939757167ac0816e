package com.bridalix.live.uiwidget.livelike;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

// 添加动画监听
public class LiveLikeView$1 extends AnimatorListenerAdapter {
    /**
     * Runs when the animation ends, which includes after a cancel.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        throw null;
    }
}
