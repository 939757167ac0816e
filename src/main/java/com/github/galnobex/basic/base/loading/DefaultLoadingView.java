package com.github.galnobex.basic.base.loading;

import android.content.Context;
import android.widget.FrameLayout;

public class DefaultLoadingView extends FrameLayout implements ILoadingDelegate {

    /**
     * Protected, and it passes its Context to FrameLayout.
     */
    protected DefaultLoadingView(Context context) {
        super(context);
    }
}
