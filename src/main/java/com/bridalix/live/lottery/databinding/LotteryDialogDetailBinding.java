/*
 * Holds the views of the lottery detail dialog as final typed fields, plus two bindable variables:
 * the dialog and the detail entity. The constructor fills each view field once from its arguments,
 * in declaration order. The variables start null and change only through the abstract setters,
 * which a concrete subclass implements.
 */
package com.bridalix.live.lottery.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.live.core.protocol.business.entity.LiveLotteryDetailEntity;
import com.bridalix.live.lottery.lottery.LiveLotteryDialog;

/**
 * Views of lottery_dialog_detail: the header, the reward name and count, the pending-draw title
 * and row, and the container that hosts the status view; plus the bindable dialog and detail.
 */
public abstract class LotteryDialogDetailBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clBody;

    @NonNull
    public final FrameLayout statusContainer;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final ConstraintLayout pendingView;

    @NonNull
    public final TextView tvRewardCount;

    @NonNull
    public final TextView tvRewardCountTitle;

    @NonNull
    public final TextView tvRewardName;

    @NonNull
    public final TextView pendingTextView;

    @Bindable
    public LiveLotteryDialog dialog;

    @Bindable
    public LiveLotteryDetailEntity detailEntity;

    /**
     * Arguments are positional: a subclass must pass the views in exactly this order, since the
     * two ConstraintLayouts and the four TextViews share types and could swap without any error.
     */
    public LotteryDialogDetailBinding(Object bindingComponent, View root, int localFieldCount,
        ConstraintLayout clBody, FrameLayout statusContainer, ImageView imgClose, ImageView ivHeader,
        ConstraintLayout pendingView, TextView tvRewardCount, TextView tvRewardCountTitle,
        TextView tvRewardName, TextView pendingTextView) {
        super(bindingComponent, root, localFieldCount);
        this.clBody = clBody;
        this.statusContainer = statusContainer;
        this.imgClose = imgClose;
        this.ivHeader = ivHeader;
        this.pendingView = pendingView;
        this.tvRewardCount = tvRewardCount;
        this.tvRewardCountTitle = tvRewardCountTitle;
        this.tvRewardName = tvRewardName;
        this.pendingTextView = pendingTextView;
    }

    /**
     * Only declared here; what storing the dialog or detail does to the bound views depends on the
     * subclass that implements these setters.
     */
    public abstract void setDialog(@Nullable LiveLotteryDialog dialog);

    public abstract void setDetailEntity(@Nullable LiveLotteryDetailEntity detailEntity);
}
