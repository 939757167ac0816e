/*
 * Abstract FrameLayout base for loading views that also implement ILoading; subclasses supply the
 * Context through the protected constructor.
 */
package com.github.galnobex.basic.ui;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class DRLoadingView extends FrameLayout implements ILoading {

    protected DRLoadingView(Context context) {
        super(context);
    }



}
