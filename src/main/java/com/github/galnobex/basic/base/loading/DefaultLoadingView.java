package com.github.galnobex.basic.base.loading;

import android.widget.FrameLayout;

public class DefaultLoadingView extends FrameLayout implements ILoadingDelegate {

    /**
     * Protected, and it passes a null Context to FrameLayout.
     */
    protected DefaultLoadingView() {
        super(null);
    }
}
