/*
 * Holds the views of the statistics header as final fields set once by the constructor, plus three
 * bindable values: an IdolBean, a StoreInfoBean and a HomeLeftViewModel. Unlike the other bindings
 * here, these bindable fields carry no m prefix. They are named idol, storeInfo and viewModel, the
 * same as their setters. What each setter does is left to the concrete subclass.
 */
package com.bridalix.x.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of xh_sub_statistics_top_part: the views the layout binds; XhSubStatisticsTopPartBindingImpl fills them in.
 */
public abstract class XhSubStatisticsTopPartBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout ctlUserDataContent;
    @NonNull
    public final android.widget.ImageView verifiedIcon;
    @NonNull
    public final android.widget.ImageView eyeIcon;
    @NonNull
    public final android.widget.ImageView ivTip;
    @NonNull
    public final android.widget.ImageView avatarImage;
    /**
     * A plain View, not a subclass, so only View members such as visibility and background apply.
     */
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.widget.LinearLayout llAllData;
    /**
     * Typed as ConstraintLayout despite its ll prefix, so LinearLayout methods such as
     * setOrientation are not available on it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llTodayData;
    @NonNull
    public final android.widget.RelativeLayout rlTopLayout;
    /**
     * performanceButton and personalCenterButton are TextViews, so they expose TextView's API
     * rather than Button's.
     */
    @NonNull
    public final android.widget.TextView performanceButton;
    @NonNull
    public final android.widget.TextView personalCenterButton;
    @NonNull
    public final android.widget.TextView tvTodayTitle;
    @NonNull
    public final android.widget.TextView tvTopTip;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.ImageView vipIcon;
    @NonNull
    public final android.view.View viewHeaderLine;
    @Bindable
    public com.bridalix.x.home.main.entity.draw.IdolBean idol;
    @Bindable
    public com.bridalix.x.home.main.entity.draw.StoreInfoBean storeInfo;
    /**
     * Holding the view model lets binding expressions read from it or call it.
     */
    @Bindable
    public com.bridalix.x.home.main.viewmodel.HomeLeftViewModel viewModel;

    /**
     * Sixteen views are stored as given, in parameter order. Several share a type, so a swapped
     * argument compiles yet binds the wrong view.
     */
    public XhSubStatisticsTopPartBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout ctlUserDataContent, android.widget.ImageView verifiedIcon, android.widget.ImageView eyeIcon, android.widget.ImageView ivTip, android.widget.ImageView avatarImage, android.view.View line, android.widget.LinearLayout llAllData, androidx.constraintlayout.widget.ConstraintLayout llTodayData, android.widget.RelativeLayout rlTopLayout, android.widget.TextView performanceButton, android.widget.TextView personalCenterButton, android.widget.TextView tvTodayTitle, android.widget.TextView tvTopTip, android.widget.TextView nameText, android.widget.ImageView vipIcon, android.view.View viewHeaderLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctlUserDataContent = ctlUserDataContent;
        this.verifiedIcon = verifiedIcon;
        this.eyeIcon = eyeIcon;
        this.ivTip = ivTip;
        this.avatarImage = avatarImage;
        this.line = line;
        this.llAllData = llAllData;
        this.llTodayData = llTodayData;
        this.rlTopLayout = rlTopLayout;
        this.performanceButton = performanceButton;
        this.personalCenterButton = personalCenterButton;
        this.tvTodayTitle = tvTodayTitle;
        this.tvTopTip = tvTopTip;
        this.nameText = nameText;
        this.vipIcon = vipIcon;
        this.viewHeaderLine = viewHeaderLine;
    }

    public abstract void setIdol(@Nullable com.bridalix.x.home.main.entity.draw.IdolBean idol);

    public abstract void setStoreInfo(@Nullable com.bridalix.x.home.main.entity.draw.StoreInfoBean storeInfo);

    /**
     * Like the other two setters, it is abstract, and the annotation allows a null argument.
     */
    public abstract void setViewModel(@Nullable com.bridalix.x.home.main.viewmodel.HomeLeftViewModel viewModel);
}
