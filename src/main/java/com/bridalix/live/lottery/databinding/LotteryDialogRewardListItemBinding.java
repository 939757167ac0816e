/*
 * Declares the avatar and nickname views and the bindable reward entity of one reward list row.
 * The concrete subclass supplies the views and implements setRewardEntity.
 */
package com.bridalix.live.lottery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.live.core.protocol.business.entity.LiveLotteryRewardEntity;

public abstract class LotteryDialogRewardListItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvNickName;

    /**
     * Read during the subclass's executeBindings. Set it through setRewardEntity, because a direct
     * write triggers no rebind.
     */
    @Bindable
    public LiveLotteryRewardEntity rewardEntity;

    public LotteryDialogRewardListItemBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView ivAvatar, TextView tvNickName) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvNickName = tvNickName;
    }

    public abstract void setRewardEntity(@Nullable LiveLotteryRewardEntity rewardEntity);

}
