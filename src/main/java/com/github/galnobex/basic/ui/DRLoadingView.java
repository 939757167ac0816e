package com.github.galnobex.basic.ui;

import android.widget.FrameLayout;

public abstract class DRLoadingView extends FrameLayout implements ILoading {

    protected DRLoadingView() {
        super(null);
    }



}
