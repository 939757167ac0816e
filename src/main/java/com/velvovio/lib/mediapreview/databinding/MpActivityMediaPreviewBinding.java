/*
 * Holds the media preview screen's views as final fields, and the page-scroller controller as a
 * bindable variable. The protected constructor hands the binding component, root and local field
 * count to ViewDataBinding, then stores each view. setPageScrollerUIController is left to a
 * concrete subclass, while getPageScrollerUIController reads the field back.
 */
package com.velvovio.lib.mediapreview.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovio.lib.mediapreview.MediaPreviewActivity;
import com.velvovio.lib.mediapreview.ScaleViewPager;

public abstract class MpActivityMediaPreviewBinding extends ViewDataBinding {
    @NonNull
    public final View viewBackground;
    @NonNull
    public final ImageView barImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ScaleViewPager viewPager;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView imagePageText;
    @NonNull
    public final TextView barText;
    @NonNull
    public final ConstraintLayout controlsLayout;

    /**
     * The constructor leaves this unset, so it starts as null. getPageScrollerUIController returns
     * it as it stands, null included.
     */
    @Bindable
    protected MediaPreviewActivity.PageScrollerUIController mPageScrollerUIController;

    /**
     * The views are stored as given without any null check; the NonNull marks only document them.
     */
    protected MpActivityMediaPreviewBinding(Object bindingComponent, View root, int localFieldCount,
            View viewBackground, ImageView barImage, ConstraintLayout rootLayout, ScaleViewPager viewPager,
            TextView hintText, TextView imagePageText, TextView barText, ConstraintLayout controlsLayout) {
        super(bindingComponent, root, localFieldCount);
        this.viewBackground = viewBackground;
        this.barImage = barImage;
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
        this.hintText = hintText;
        this.imagePageText = imagePageText;
        this.barText = barText;
        this.controlsLayout = controlsLayout;
    }

    public abstract void setPageScrollerUIController(@Nullable MediaPreviewActivity.PageScrollerUIController pageScrollerUIController);

    @Nullable
    public MediaPreviewActivity.PageScrollerUIController getPageScrollerUIController() {
        return mPageScrollerUIController;
    }
}
