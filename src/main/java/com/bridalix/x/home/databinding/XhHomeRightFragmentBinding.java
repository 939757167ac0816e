/*
 * Keeps the list, its refresh layout, the empty container, a status view and three rank tab texts
 * as final fields, and a public bindable view model that the subclass sets through setViewModel.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.ui.statusview.MXStatusView;
import com.bridalix.x.home.main.viewmodel.HomeRightViewModel;
import com.bridalix.x.home.widget.XhEmptyDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base binding for the right home page layout (rank tabs and list); XhHomeRightFragmentBindingImpl
 * fills the views in and binds the view model.
 */
public abstract class XhHomeRightFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshView;
    @NonNull
    public final RelativeLayout rlEmpty;
    @NonNull
    public final MXStatusView statusView;
    @NonNull
    public final TextView tvLiveRank;
    @NonNull
    public final TextView tvHotRank;
    @NonNull
    public final TextView tvActivityRank;

    /**
     * Public, so callers read it directly; write it through setViewModel so the subclass's
     * implementation runs.
     */
    @Bindable
    public HomeRightViewModel viewModel;

    /**
     * Parameters arrive in a fixed order and several same-typed ones sit together (tvLiveRank,
     * tvHotRank, tvActivityRank), so a reordered call still compiles but puts each tab on the
     * wrong view.
     */
    public XhHomeRightFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            XhEmptyDataView emptyView, ImageView ivTip, LinearLayout llSelectMenu, RecyclerView recyclerView,
            SmartRefreshLayout refreshView, RelativeLayout rlEmpty, RelativeLayout rlTopContainer,
            MXStatusView statusView, TextView tvBottomTip, TextView tvLiveRank, TextView tvHotRank,
            TextView tvActivityRank, TextView tvTitle, TextView tvTopTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshView = refreshView;
        this.rlEmpty = rlEmpty;
        this.statusView = statusView;
        this.tvLiveRank = tvLiveRank;
        this.tvHotRank = tvHotRank;
        this.tvActivityRank = tvActivityRank;
    }

    /**
     * Accepts null; the field is null until a model is set.
     */
    public abstract void setViewModel(@Nullable HomeRightViewModel viewModel);
}
