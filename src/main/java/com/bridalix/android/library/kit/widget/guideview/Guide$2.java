package com.bridalix.android.library.kit.widget.guideview;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Animation listener that acts only at the end, on parentView.
 */
public class Guide$2 implements Animation.AnimationListener {
	public ViewGroup parentView;
	public Guide guide;

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		parentView.removeView(null);
		throw null;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
