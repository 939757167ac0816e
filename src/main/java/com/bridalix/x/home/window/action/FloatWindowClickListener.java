package com.bridalix.x.home.window.action;

import android.view.View;

import com.bridalix.x.home.window.floatwindow.BaseFloatWindow;

/**
 * A click on the floating window goes to the window's own click handling.
 */
public final class FloatWindowClickListener implements View.OnClickListener {
    public final BaseFloatWindow<?> window;

    public FloatWindowClickListener(BaseFloatWindow<?> window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.onWindowClick();
    }
}
