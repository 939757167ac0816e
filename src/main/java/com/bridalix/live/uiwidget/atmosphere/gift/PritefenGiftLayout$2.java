package com.bridalix.live.uiwidget.atmosphere.gift;

import android.view.View;
import android.view.animation.Animation;

import pritefen.gift.tasks.GiftAnimEndAction;

/**
 * Exit-animation listener of one gift view: when the animation ends the layout takes the view off.
 */
public class PritefenGiftLayout$2 implements Animation.AnimationListener {
    public final PritefenGiftLayout layout;
    public final View view;

    public PritefenGiftLayout$2(PritefenGiftLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.post(new GiftAnimEndAction(this, view));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
