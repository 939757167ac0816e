/*
 * Abstract binding base for the pull-to-refresh header. It exposes the root ConstraintLayout,
 * arrow ImageView, hint TextView and ProgressBar as public final fields.
 */
package com.github.galnobex.basic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewPullToRefreshHeaderBinding extends ViewDataBinding {

    /**
     * Subclasses pass the four views already cast from the mapped bindings array, and each is
     * stored as given.
     */
    public ViewPullToRefreshHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
                                            ,ConstraintLayout rootLayout,ImageView viewIdTvHeaderArrow,TextView viewIdTvHeaderHint
                                            ,ProgressBar viewIdTvHeaderProgressbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.arrowView = viewIdTvHeaderArrow;
        this.hintView = viewIdTvHeaderHint;
        this.progressBar = viewIdTvHeaderProgressbar;
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView arrowView;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final ProgressBar progressBar;
}
