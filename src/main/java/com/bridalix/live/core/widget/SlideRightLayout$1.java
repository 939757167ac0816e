package com.bridalix.live.core.widget;

import android.view.animation.Interpolator;

/**
 * Quintic ease-out: (t-1)^5 + 1 maps 0 to 0 and 1 to 1; t=0.5 gives 0.96875.
 */
public class SlideRightLayout$1 implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
