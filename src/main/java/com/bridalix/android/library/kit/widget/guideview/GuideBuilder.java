/*
 * Declares a two-value slide direction and two empty listener interfaces for guide views.
 */
package com.bridalix.android.library.kit.widget.guideview;

import java.util.ArrayList;

public class GuideBuilder {

	public enum SlideState{
		UP,
		DOWN;
	}

	public interface OnSlideListener {
	}

	public interface OnVisibilityChangedListener {
	}

	public GuideBuilder() {
		new ArrayList<>();
		new Configuration();
	}
}
