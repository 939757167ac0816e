/*
 * Links a ValueAnimator to an AnimationUpdateCallback. The constructor fixes the callback,
 * FrameUpdateListener reads each frame's animated value as an Integer, and ShowHideListener reacts
 * to the start and end of the animation.
 */
package com.bridalix.android.library.kit.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;

import java.util.Objects;

public class FloatWindowShowHideAnimator {

    /**
     * Receives the animation events; it is final and set once at construction.
     */
    public final AnimationUpdateCallback callback;

    public FloatWindowShowHideAnimator(AnimationUpdateCallback callback) {
        this.callback = callback;
    }

    /**
     * All three methods have empty defaults, so an implementer overrides only the ones it needs.
     */
    public interface AnimationUpdateCallback {
        // type 1: show, 2: hide
        default void onAnimationStart(int type) {
        }

        default void onAnimationUpdate(int left) {
        }

        default void onAnimationEnd(int type) {
        }
    }

    public static class FrameUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            ((Integer) animation.getAnimatedValue()).intValue();
            throw null;
        }
    }

    public static class ShowHideListener implements Animator.AnimatorListener {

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

        /**
         * Cancel and repeat do nothing, so neither adds a callback beyond start and end.
         */
        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
