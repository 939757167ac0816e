package com.bridalix.android.library.kit.widget;

/**
 * Groups the callback type used with the show and hide animation.
 */
public class FloatWindowShowHideAnimator {

    public final AnimationUpdateCallback callback;

    public FloatWindowShowHideAnimator(AnimationUpdateCallback callback) {
        this.callback = callback;
    }

    public interface AnimationUpdateCallback {
        // type 1: show, 2: hide
        default void onAnimationStart(int type) {
        }

        default void onAnimationUpdate(int left) {
        }

        default void onAnimationEnd(int type) {
        }
    }

}
