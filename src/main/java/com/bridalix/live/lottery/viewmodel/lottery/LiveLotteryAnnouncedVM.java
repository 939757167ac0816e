/*
 * Shows the announced-result state of a lottery dialog. bind pushes the detail entity into the
 * data-binding layout, sets the winner-count subtitle and fills a RecyclerView with reward rows.
 * AddressSaveObserver handles the reply to an address-save request: it updates the same binding
 * and the detail's hasAddress flag, then notifies the callback. It reaches the activity, detail
 * and callback through this view model's public fields. bind replaces the detail stored by the
 * constructor.
 */
package com.bridalix.live.lottery.viewmodel.lottery;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter;
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.bridalix.android.library.kit.widget.recycler.LinearOnlyInsideItemDecoration;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.bridalix.arch.utils.ToastUtils;
import com.bridalix.live.barrage.protocol.MXLotteryCallBack;
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity;
import com.bridalix.live.core.protocol.business.entity.LiveLotteryDetailEntity;
import com.bridalix.live.core.protocol.business.entity.LiveLotteryRewardEntity;
import com.bridalix.live.lottery.R;
import com.bridalix.live.lottery.databinding.LotteryDialogDetailAnnouncedBinding;
import com.bridalix.live.lottery.databinding.LotteryDialogRewardListItemBinding;
import com.google.gson.JsonElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LiveLotteryAnnouncedVM extends BaseLiveLotteryStatusVM<LotteryDialogDetailAnnouncedBinding>{
    public Activity activity;
    public RewardListAdapter rewardAdapter;
    public LiveLotteryDetailEntity lotteryDetail;
    public LiveDetailEntity liveDetail;
    public MXLotteryCallBack callBack;

    @Override
    public int getLayoutResId() {
        return R.layout.lottery_dialog_detail_announced;
    }

    @Override
    public void bind(LiveLotteryDetailEntity liveEntity) {
        // The detail and the view model are set on the binding before the null check, so a null
        // entity is still handed to the layout.
        this.lotteryDetail  = liveEntity;
        binding.setDetail(lotteryDetail);
        binding.setViewModel(this);
        if (liveEntity != null) {
            ViewGroup.MarginLayoutParams rewardParams
                    = (ViewGroup.MarginLayoutParams) binding.rewardLayout.getLayoutParams();
            if (!liveEntity.hasAddress && liveEntity._isMeInRewardList()) {
            }
            // Sets a top margin of 16dp, converted to pixels for the activity's screen, on the
            // reward layout's existing params object.
            rewardParams.topMargin = ScreenUtil.dp2px(activity,16);
        }

        if (liveEntity == null) {
            return;
        }
        // Formats the reward-list count into the win-count string resource for the subtitle.
        binding.subtitleText.setText(activity.getResources().getString(R.string.lottery_win_list_count,liveEntity._getRewardListCount()));
        // The RecyclerView is set up only when the reward list has entries; otherwise it is left
        // untouched.
        if (!AkCollectionUtils.isCollectionEmpty(liveEntity.rewardList)) {
            binding.rewardList.setLayoutManager(new ConsistencyLinearLayoutManager(activity.getApplicationContext()));
            binding.rewardList.addItemDecoration(new LinearOnlyInsideItemDecoration(activity.getApplicationContext(),10f,1));
            // A new adapter is built on every bind that has reward data, and it replaces any
            // earlier one.
            rewardAdapter = new RewardListAdapter(activity);
            binding.rewardList.setAdapter(rewardAdapter);
            rewardAdapter.setData(liveEntity.rewardList);
        }
    }

    @Override
    public void release() {

    }

    /**
     * The super call inflates the layout before these fields are assigned; the constructor only
     * stores the entity, so bind must still be called to fill the views.
     */
    public LiveLotteryAnnouncedVM(Activity activity, LiveLotteryDetailEntity liveEntity,
                                  @NonNull LiveDetailEntity liveDetail,
                                  MXLotteryCallBack callBack) {
        super(activity);
        this.activity = activity;
        this.liveDetail = liveDetail;
        this.lotteryDetail = liveEntity;
        this.callBack = callBack;
    }

    /**
     * Rows inflate the reward item layout and receive the item at their position; items come from
     * the detail's reward list in bind and must be LiveLotteryRewardEntity or the cast fails.
     */
    public static class RewardListAdapter extends SimpleViewModelAdapter {
        public RewardListAdapter(Activity activity) {
            super(activity);
        }
        @Override
        public int getLayoutId() {
            return R.layout.lottery_dialog_reward_list_item;
        }

        @Override
        public void onBindViewHolder(@NonNull SimpleViewModelViewHolder holder, int position) {
            LiveLotteryRewardEntity rewardEntity = (LiveLotteryRewardEntity)getItem(position);
            ((LotteryDialogRewardListItemBinding) holder.binding).setRewardEntity(rewardEntity);
        }
    }

    /**
     * Observer for the address-save request; it holds the view model directly and touches its
     * views only while the activity is alive.
     */
    public static class AddressSaveObserver extends MXNetObserver<JsonElement> {

        public final LiveLotteryAnnouncedVM vm;

        public AddressSaveObserver(LiveLotteryAnnouncedVM vm) {
            this.vm = vm;
        }

        public void onAddressSaved() {
            // Once the activity is null or destroyed, nothing is updated and the callback is not
            // fired, so no view of a finished screen is changed.
            if (vm.activity != null && !vm.activity.isDestroyed()) {
                vm.lotteryDetail.hasAddress = true;
                vm.binding.addressText.setClickable(false);
                // The address text is made unclickable and dimmed to 60% opacity, so it cannot be
                // tapped again after a successful save.
                vm.binding.addressText.setAlpha(0.6f);
                vm.binding.addressText.setText(R.string.lottery_has_edit_delivery_address);
                if (vm.callBack != null) {
                    vm.callBack.onLotteryEnd();
                }
            }
        }

        @Override
        public void onSuccess(@Nullable JsonElement element) {
            onAddressSaved();
        }

        @Override
        public void onFailure(@NotNull MXNetException e) {
            if (vm.activity != null && !vm.activity.isDestroyed()) {
                // Shows the exception message as a toast, again only while the activity is alive.
                ToastUtils.getInstance().showToast(e.getMessage(), 0, 0);
            }
        }
    }
}
