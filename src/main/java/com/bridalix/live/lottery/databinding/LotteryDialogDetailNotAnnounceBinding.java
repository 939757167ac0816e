/*
 * Declares the views and the two bindable variables of the not-yet-announced lottery detail
 * layout. The concrete subclass inflates the layout, passes the views into this constructor and
 * implements the setters that push the detail entity and view model into those views.
 */
package com.bridalix.live.lottery.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.live.core.protocol.business.entity.LiveLotteryDetailEntity;
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryNotAnnounceVM;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class LotteryDialogDetailNotAnnounceBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnEditAddress;

    @NonNull
    public final TextView btnJoin;

    @NonNull
    public final FrameLayout flLikeAnimContainer;

    @NonNull
    public final LinearLayout llButtons;

    @NonNull
    public final RecyclerView rvTasks;

    @NonNull
    public final SVGAImageView likeAnimView1;

    @NonNull
    public final SVGAImageView likeAnimView2;

    @NonNull
    public final TextView tvTip;

    /**
     * Read by the subclass during executeBindings. Assign it through setDetailEntity, because a
     * direct write sets no dirty bit and causes no rebind.
     */
    @Bindable
    public LiveLotteryDetailEntity detailEntity;

    /**
     * Also read at bind time, where it is handed to the button click listener. Set it through
     * setViewModel for the same reason.
     */
    @Bindable
    public LiveLotteryNotAnnounceVM viewModel;

    /**
     * localFieldCount is passed to ViewDataBinding as the number of observable slots the subclass
     * may register.
     */
    public LotteryDialogDetailNotAnnounceBinding(Object bindingComponent, View root, int localFieldCount,
        TextView btnEditAddress, TextView btnJoin, FrameLayout flLikeAnimContainer, LinearLayout llButtons,
        RecyclerView rvTasks, SVGAImageView likeAnimView1, SVGAImageView likeAnimView2, TextView tvTip) {
        super(bindingComponent, root, localFieldCount);
        this.btnEditAddress = btnEditAddress;
        this.btnJoin = btnJoin;
        this.flLikeAnimContainer = flLikeAnimContainer;
        this.llButtons = llButtons;
        this.rvTasks = rvTasks;
        this.likeAnimView1 = likeAnimView1;
        this.likeAnimView2 = likeAnimView2;
        this.tvTip = tvTip;
    }

    public abstract void setViewModel(@Nullable LiveLotteryNotAnnounceVM viewModel);

    public abstract void setDetailEntity(@Nullable LiveLotteryDetailEntity detailEntity);

}
