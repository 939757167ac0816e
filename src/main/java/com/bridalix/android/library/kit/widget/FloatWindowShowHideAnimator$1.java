package com.bridalix.android.library.kit.widget;

import android.animation.ValueAnimator;

/**
 * Called on each animation frame; the animated value is an Integer.
 */
public class FloatWindowShowHideAnimator$1 implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ((Integer) animation.getAnimatedValue()).intValue();
        throw null;
    }
}
