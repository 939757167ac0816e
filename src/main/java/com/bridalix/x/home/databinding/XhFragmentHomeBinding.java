/*
 * Exposes the home fragment's views as final fields, along with a bindable slot for a
 * HomeChildViewModel. The views include list views, a live video view, a title bar, a status view,
 * a gift layout, a lottery entrance loop and a menu animation view. A subclass maps the inflated
 * tree and passes each view to the constructor once. Callers then read views from the fields and
 * hand the view model in through setViewModel, which subclasses implement.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.live.lottery.lottery.LotteryEntranceLoopView;
import com.bridalix.live.uiwidget.atmosphere.gift.PritefenGiftLayout;
import com.bridalix.ui.statusview.MXStatusView;
import com.bridalix.x.home.main.view.customView.MyProgressView;
import com.bridalix.x.home.main.viewmodel.HomeChildViewModel;
import com.bridalix.x.home.widget.LiveMenuAnimView;
import com.bridalix.x.live.ui.MXLiveVideoView;
import com.bridalix.x.nortetra.TitleView;

public abstract class XhFragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LiveMenuAnimView liveMenuAnimView;
    @NonNull
    public final LotteryEntranceLoopView lotteryEntranceLoopView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final PritefenGiftLayout pritefenGiftLayout;
    @NonNull
    public final RecyclerView secondaryRecyclerView;
    @NonNull
    public final MXStatusView statusView;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final MXLiveVideoView liveVideoView;

    @Bindable
    public HomeChildViewModel mViewModel;

    /**
     * Arguments follow the order the subclass lists them, not the field order, starting with
     * rootLayout. Because the fields are final, each kept view is assigned exactly once here.
     */
    public XhFragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, Button button, MXStatusView statusView, FrameLayout contentFrame, ImageView imageView, ConstraintLayout constraintLayout, RecyclerView recyclerView, PritefenGiftLayout pritefenGiftLayout, LotteryEntranceLoopView lotteryEntranceLoopView, FrameLayout frameLayout, LiveMenuAnimView liveMenuAnimView, MyProgressView progressView, RecyclerView secondaryRecyclerView, TitleView titleView, TextView titleText, MXLiveVideoView liveVideoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.button = button;
        this.statusView = statusView;
        this.contentFrame = contentFrame;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.pritefenGiftLayout = pritefenGiftLayout;
        this.lotteryEntranceLoopView = lotteryEntranceLoopView;
        this.liveMenuAnimView = liveMenuAnimView;
        this.secondaryRecyclerView = secondaryRecyclerView;
        this.titleView = titleView;
        this.titleText = titleText;
        this.liveVideoView = liveVideoView;
    }

    /**
     * Null is accepted, as the annotation shows.
     */
    public abstract void setViewModel(@Nullable HomeChildViewModel viewModel);
}
