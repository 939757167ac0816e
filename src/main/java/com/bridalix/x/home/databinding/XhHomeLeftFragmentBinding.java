/*
 * Declares the view references and the bindable view model for the left home page layout, and
 * leaves how the view model is applied to a generated subclass. The constructor passes the binding
 * component, the root and the observed-field count to ViewDataBinding, then stores each resolved
 * view once. Every view field is final, so the references stay fixed for the life of the binding.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.ui.statusview.MXStatusView;
import com.bridalix.x.home.main.viewmodel.HomeLeftViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class XhHomeLeftFragmentBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshView;

    @NonNull
    public final RelativeLayout rlEmpty;

    @NonNull
    public final MXStatusView statusView;

    @NonNull
    public final TextView tvBottomTip;

    @NonNull
    public final TextView tvPageTitle;

    @NonNull
    public final TextView tvSomeLabel;

    /**
     * Binding of an included layout, so its own views and variables are reached through it rather
     * than through this class.
     */
    @NonNull
    public final XhSubStatisticsTopPartBinding topPartBinding;

    /**
     * Public and mutable; assign it through setViewModel so the subclass can mark itself dirty and
     * rebind.
     */
    @Bindable
    public HomeLeftViewModel viewModel;

    /**
     * ViewDataBinding receives only the first three arguments; the remaining ones are the views
     * resolved from the inflated layout.
     */
    public XhHomeLeftFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CoordinatorLayout cdlLayout, ImageView ivLoadingEmpty, NestedScrollView nestedScrollView,
        RecyclerView recyclerView, SmartRefreshLayout refreshView, RelativeLayout rlEmpty,
        MXStatusView statusView, TextView tvBottomTip, TextView tvPageTitle, TextView tvSomeLabel,
        XhSubStatisticsTopPartBinding topPartBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.refreshView = refreshView;
        this.rlEmpty = rlEmpty;
        this.statusView = statusView;
        this.tvBottomTip = tvBottomTip;
        this.tvPageTitle = tvPageTitle;
        this.tvSomeLabel = tvSomeLabel;
        this.topPartBinding = topPartBinding;
    }

    public abstract void setViewModel(@Nullable HomeLeftViewModel viewModel);

}
