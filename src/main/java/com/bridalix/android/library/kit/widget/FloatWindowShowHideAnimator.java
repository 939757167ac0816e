package com.bridalix.android.library.kit.widget;

/**
 * Groups the callback type used with the show and hide animation.
 */
public class FloatWindowShowHideAnimator {

    public interface AnimationUpdateCallback {
    }

}
