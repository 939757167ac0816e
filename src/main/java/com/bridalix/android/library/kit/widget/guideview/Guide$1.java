package com.bridalix.android.library.kit.widget.guideview;

import android.view.animation.Animation;

/**
 * Animation listener whose start and repeat callbacks do nothing.
 */
public class Guide$1 implements Animation.AnimationListener{

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		throw null;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
