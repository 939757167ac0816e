/*
 * LinearLayout that overrides the Rect-based fitSystemWindows and, on KITKAT_WATCH and later,
 * onApplyWindowInsets. On earlier releases onApplyWindowInsets returns the insets as given.
 */
package com.bridalix.android.library.kit.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.WindowInsets;
import android.widget.LinearLayout;

public class FitSystemWindowsLinearLayout extends LinearLayout {

    @Override
    public final boolean fitSystemWindows(Rect insets) {
        int left = insets.left;
        throw null;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            insets.getSystemWindowInsetLeft();
            throw null;
        }
        return insets;
    }

    protected FitSystemWindowsLinearLayout() {
        super(null);
    }
}
