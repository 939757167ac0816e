/*
 * Declares the share-tips binding. The constructor stores each layout view in a final field in
 * parameter order and passes component, root and local field count on to ViewDataBinding.
 * mViewModel holds the bound model, which getViewModel reads; setViewModel is left to the concrete
 * class.
 */
package com.bridalix.arch.dialog.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.arch.dialog.sharetips.ShareTipsViewModel;

/**
 * Binding of mxpd_share_tips (the views in the order MxpdShareTipsBindingImpl hands them over).
 */
public abstract class MxpdShareTipsBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ImageView successView;
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final View split;
    @NonNull
    public final TextView copyTextView;
    @NonNull
    public final TextView copyLinkView;
    @NonNull
    public final TextView countDownView;
    @NonNull
    public final TextView actionButton;

    @Bindable
    protected ShareTipsViewModel mViewModel;

    /**
     * Views are matched by position, not name. The four TextViews share a type, so swapping two of
     * those arguments still compiles but gives the fields the wrong views.
     */
    protected MxpdShareTipsBinding(Object bindingComponent, View root, int localFieldCount, Barrier barrier,
                                   ImageView successView, ImageView statusImage, ConstraintLayout rootLayout,
                                   ProgressBar loadingView, View split, TextView copyTextView, TextView copyLinkView,
                                   TextView countDownView, TextView actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.successView = successView;
        this.statusImage = statusImage;
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.split = split;
        this.copyTextView = copyTextView;
        this.copyLinkView = copyLinkView;
        this.countDownView = countDownView;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(@Nullable ShareTipsViewModel viewModel);

    @Nullable
    public ShareTipsViewModel getViewModel() {
        // Null until something sets mViewModel.
        return mViewModel;
    }
}
