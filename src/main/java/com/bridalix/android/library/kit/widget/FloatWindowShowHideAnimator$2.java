package com.bridalix.android.library.kit.widget;

import android.animation.Animator;

import java.util.Objects;

/**
 * Only start and end react; cancel and repeat do nothing, so a cancelled animation still ends
 * through onAnimationEnd.
 */
public class FloatWindowShowHideAnimator$2 implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
        Objects.requireNonNull(null);
        throw null;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Objects.requireNonNull(null);
        throw null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
