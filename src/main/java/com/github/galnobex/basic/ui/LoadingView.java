/*
 * Concrete DRLoadingView built from a Context and adding nothing of its own.
 */
package com.github.galnobex.basic.ui;

import android.content.Context;

public class LoadingView extends DRLoadingView {

    public LoadingView(Context context) {
        super(context);
    }
}
