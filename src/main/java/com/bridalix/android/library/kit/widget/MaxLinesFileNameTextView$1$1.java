package com.bridalix.android.library.kit.widget;

import android.view.ViewTreeObserver;

import java.util.Objects;

public class MaxLinesFileNameTextView$1$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    public MaxLinesFileNameTextView$1 runnable;

    @Override
    public void onGlobalLayout() {
        // Throws NullPointerException at once when the runnable field is unset.
        Objects.requireNonNull(runnable);
        throw null;
    }
}
