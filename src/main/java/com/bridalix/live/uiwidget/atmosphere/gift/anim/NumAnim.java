/*
 * Plays a 500 ms pulse on a view, scaling it from 1.1 back to 1 on both axes while alpha animators
 * run in the same set. The running set is kept in animator so that each call stops the previous
 * one first.
 */
package com.bridalix.live.uiwidget.atmosphere.gift.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class NumAnim{
    public Animator animator = null;

    public void playNumAnimation(View animView) {
        // Listeners are removed before cancel and end so the old set delivers no cancel or end
        // callbacks.
        Animator animator = this.animator;
        if (animator != null) {
            animator.removeAllListeners();
            this.animator.cancel();
            this.animator.end();
        }
        ObjectAnimator lxAnim = ObjectAnimator.ofFloat(animView, "alpha", 1f, 0f);
        ObjectAnimator xdsAnim = ObjectAnimator.ofFloat(animView, "scaleX", 1.1f, 1f);
        ObjectAnimator ydsAnim = ObjectAnimator.ofFloat(animView, "scaleY", 1.1f, 1f);
        ObjectAnimator xlAnim = ObjectAnimator.ofFloat(animView, "alpha", 0f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(lxAnim,xdsAnim,ydsAnim,xlAnim);
        animSet.setDuration(500);
        this.animator = animSet;
        animSet.start();
    }
}
