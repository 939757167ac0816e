package com.bridalix.android.library.kit.widget;

import android.view.ViewTreeObserver;

/**
 * Runs on every global layout pass of the observed view tree.
 */
public class ExpandCollapseTextView$1 implements ViewTreeObserver.OnGlobalLayoutListener {

    @Override
    public void onGlobalLayout() {
        throw null;
    }
}
