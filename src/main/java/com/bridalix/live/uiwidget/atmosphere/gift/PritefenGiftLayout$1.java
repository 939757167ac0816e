package com.bridalix.live.uiwidget.atmosphere.gift;

import android.view.View;
import android.view.animation.Animation;

import pritefen.gift.tasks.GiftViewAction;

/**
 * Exit-animation listener of one gift view: when the animation ends the layout takes the view off.
 */
public class PritefenGiftLayout$1 implements Animation.AnimationListener {
    public final PritefenGiftLayout layout;
    public final View view;

    public PritefenGiftLayout$1(PritefenGiftLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.post(new GiftViewAction(this, view));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
