/*
 * Keeps eleven view references from the constructor as final public fields and holds a view model
 * in a protected bindable field; the subclass implements setViewModel, and getViewModel reads the
 * field back.
 */
package com.bridalix.x.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of xh_dialog_bottom_user_info: the views the layout binds; XhDialogBottomUserInfoBindingImpl fills them in.
 */
public abstract class XhDialogBottomUserInfoBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor, so callers read these views but can't replace them.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout ctlUserDataContent;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivEye;
    @NonNull
    public final android.widget.ImageView ivVerified;
    /**
     * Typed plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.widget.LinearLayout llPerformanceCenter;
    /**
     * Typed ConstraintLayout; LinearLayout-only calls don't apply to it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llTodayData;
    @NonNull
    public final android.widget.TextView tvPerformanceCenter;
    @NonNull
    public final android.widget.TextView tvPersonalCenter;
    @NonNull
    public final android.widget.TextView tvTodayTitle;
    @NonNull
    public final android.widget.TextView tvUserName;
    @Bindable
    protected com.bridalix.x.home.main.dialog.BottomUserInfoDialog.UserInfoViewModel mViewModel;

    /**
     * The first three arguments go to ViewDataBinding and the rest are stored in order; many
     * neighbours share a type, so swapping ivAvatar and ivEye in a call still compiles but binds
     * each to the other's view.
     */
    public XhDialogBottomUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout ctlUserDataContent, android.widget.ImageView ivAvatar, android.widget.ImageView ivEye, android.widget.ImageView ivVerified, android.view.View line, android.widget.LinearLayout llPerformanceCenter, androidx.constraintlayout.widget.ConstraintLayout llTodayData, android.widget.TextView tvPerformanceCenter, android.widget.TextView tvPersonalCenter, android.widget.TextView tvTodayTitle, android.widget.TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctlUserDataContent = ctlUserDataContent;
        this.ivAvatar = ivAvatar;
        this.ivEye = ivEye;
        this.ivVerified = ivVerified;
        this.line = line;
        this.llPerformanceCenter = llPerformanceCenter;
        this.llTodayData = llTodayData;
        this.tvPerformanceCenter = tvPerformanceCenter;
        this.tvPersonalCenter = tvPersonalCenter;
        this.tvTodayTitle = tvTodayTitle;
        this.tvUserName = tvUserName;
    }

    public abstract void setViewModel(@Nullable com.bridalix.x.home.main.dialog.BottomUserInfoDialog.UserInfoViewModel viewModel);

    @Nullable
    public com.bridalix.x.home.main.dialog.BottomUserInfoDialog.UserInfoViewModel getViewModel() {
        // Null until a model is stored; setViewModel accepts null too.
        return mViewModel;
    }
}
