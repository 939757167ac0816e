/*
 * Binds a LiveLotteryAnnouncedVM and a LiveLotteryDetailEntity to the announced-lottery dialog
 * views. The setters and invalidateAll record changes as bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the lock, derives texts, alpha and
 * visibilities from detail, and wires the address text's click to a listener carrying the current
 * view model. Variables may be set in any order, since each set only adds dirty bits and one
 * executeBindings pass applies them all. The click listener opens the lottery page through the
 * shared LotteryModel delegation and sends a tracking event.
 */
package com.bridalix.live.lottery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.live.lottery.R;
import com.bridalix.live.lottery.common.LotteryModel;
import app.lottery.task.AnnouncedAddressCallback;
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryAnnouncedVM;
import com.bridalix.live.lottery.yg.LiveEGuan;

import java.util.Objects;

public class LotteryDialogDetailAnnouncedBindingImpl extends LotteryDialogDetailAnnouncedBinding  {

    /**
     * Maps view ids to their slots in the 11-slot bindings array: ll_reward_list to 8,
     * v_divider_line to 9 and iv_empty_list to 10.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_reward_list, 8);
        sViewsWithIds.put(R.id.v_divider_line, 9);
        sViewsWithIds.put(R.id.iv_empty_list, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView1 and mboundView3 hold bindings slots 3 and 5, and both follow the rewardStatus ==
     * 40 visibility.
     */
    @NonNull
    public final android.view.View mboundView1;
    @NonNull
    public final android.view.View mboundView3;
    /**
     * Shown only when the reward list is empty.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView7;
    // variables
    public com.bridalix.live.lottery.databinding.LotteryDialogDetailAnnouncedBindingImpl.OnClickListenerImpl mViewModelOnEditAddressCli;
    /**
     * Bit 0x1 marks a view model change, 0x2 a detail change and 0x4 a full invalidation; the
     * value is -1 until the constructor's invalidateAll sets 0x4, and executeBindings adds higher
     * bits only to its local copy.
     */
    public long mDirtyFlags = -1L;

    public LotteryDialogDetailAnnouncedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, 0 to 10, filled by mapBindings from the root and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private LotteryDialogDetailAnnouncedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the base constructor parameters: 1 address text, 10 empty icon, 8
        // reward layout, 6 reward list, 2 status text, 4 subtitle and 9 divider.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[9]
            );
        // Tags on the bound views are cleared here, and setRootTag then attaches this binding to
        // the root.
        this.addressText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.view.View) bindings[5];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.rewardList.setTag(null);
        this.statusText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets every view even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: a full invalidation replaces any pending bits
                // with 0x4, which every check in executeBindings (0x6 or 0x7) includes.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 39 and 10 are the ids the matching setters pass to notifyPropertyChanged; any other id
        // leaves state untouched and returns false, and a value of the wrong type fails the cast.
        if (39 == variableId) {
            setViewModel((com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryAnnouncedVM) variable);
        }
        else if (10 == variableId) {
            setDetail((com.bridalix.live.core.protocol.business.entity.LiveLotteryDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryAnnouncedVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 on its own updates only the click wiring; texts and visibilities need 0x2 or
            // 0x4.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setDetail(@Nullable com.bridalix.live.core.protocol.business.entity.LiveLotteryDetailEntity Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            // 0x2 triggers every detail-derived view update as well as the click wiring.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0, so nothing reported
        // here triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryAnnouncedVM viewModel = mViewModel;
        com.bridalix.live.core.protocol.business.entity.LiveLotteryDetailEntity detail = mDetail;
        OnClickListenerImpl viewModelOnEditAddressCli = null;
        // The defaults describe a null detail: no address, a non-empty list, status 0 and the user
        // not in the reward list.
        boolean detailHasAddress = false;
        boolean notDetailHasAddress = false;
        boolean editAddressEnabled = false;
        float detailHasAddressAlpha = 0.0f;
        java.lang.String detailHasAddressText = null;
        boolean detailIsRewardListEmpty = false;
        int detailRewardStatus = 0;
        boolean detailRewardStatusInt40 = false;
        int rewardListVisibility = 0;
        int emptyLayoutVisibility = 0;
        int rewardStatusVisibility = 0;
        boolean detailIsMeInRewardList = false;
        boolean showAddressButton = false;
        int addressVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onEditAddressCli
                    if (mViewModelOnEditAddressCli == null) {
                        mViewModelOnEditAddressCli = new OnClickListenerImpl();
                    }
                    // The listener object is reused across passes and only its value is repointed,
                    // so it calls the latest view model; with a null view model the local stays
                    // null and setOnClick clears the listener.
                    viewModelOnEditAddressCli = mViewModelOnEditAddressCli;
                    viewModelOnEditAddressCli.value = viewModel;
                }
                if (detail != null) {
                    // read detail.hasAddress
                    detailHasAddress = detail.hasAddress;
                }
                // Bits 0x8 through 0x40000 record which branch each condition took; only 0x100 is
                // tested later, and the rest have no further effect.
                if((dirtyFlags & 0x7L) != 0) {
                    if(detailHasAddress) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(detailHasAddress) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                // read !detail.hasAddress
                notDetailHasAddress = !detailHasAddress;
                // Example: hasAddress true gives alpha 0.6, the already-filled text and editing
                // disabled, while false gives alpha 1.0, the prompt text and editing enabled.
                if ((dirtyFlags & 0x6L) != 0) {
                    // read detail.hasAddress ? 0.6f : 1.0f
                    detailHasAddressAlpha = ((detailHasAddress) ? (0.6f) : (1.0f));
                    editAddressEnabled = !detailHasAddress;
                    // read detail.hasAddress ? @string/lottery_has_edit_delivery_address : @string/lottery_edit_delivery_address
                    detailHasAddressText = ((detailHasAddress) ? (addressText.getResources().getString(R.string.lottery_has_edit_delivery_address)) : (addressText.getResources().getString(R.string.lottery_edit_delivery_address)));
                    if((dirtyFlags & 0x6L) != 0) {
                        if(editAddressEnabled) {
                                // 0x100 gates the _isMeInRewardList read below.
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    // With a null detail the list counts as non-empty and the status stays 0.
                    if (detail != null) {
                        // read detail._isRewardListEmpty()
                        detailIsRewardListEmpty = detail._isRewardListEmpty();
                        // read detail.rewardStatus
                        detailRewardStatus = detail.rewardStatus;
                    }
                    if((dirtyFlags & 0x6L) != 0) {
                        if(detailIsRewardListEmpty) {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                        }
                    }
                    // read detail._isRewardListEmpty() ? View.GONE : View.VISIBLE
                    rewardListVisibility = ((detailIsRewardListEmpty) ? (View.GONE) : (View.VISIBLE));
                    // read detail._isRewardListEmpty() ? View.VISIBLE : View.GONE
                    emptyLayoutVisibility = ((detailIsRewardListEmpty) ? (View.VISIBLE) : (View.GONE));
                    // read detail.rewardStatus == 40
                    detailRewardStatusInt40 = (detailRewardStatus) == (40);
                    // Only status 40 shows mboundView1, mboundView3 and subtitleText; any other
                    // value, including the default 0, hides them.
                    if((dirtyFlags & 0x6L) != 0) {
                        if(detailRewardStatusInt40) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    // read detail.rewardStatus == 40 ? View.VISIBLE : View.GONE
                    rewardStatusVisibility = ((detailRewardStatusInt40) ? (View.VISIBLE) : (View.GONE));
                }
        }
        // _isMeInRewardList() is only read while the address can still be edited
        if ((dirtyFlags & 0x100L) != 0) {
                if (detail != null) {
                    // read detail._isMeInRewardList()
                    detailIsMeInRewardList = detail._isMeInRewardList();
                }
        }
        // Example: no address and the user in the reward list make the address and status texts
        // VISIBLE; an existing address, or absence from the list, hides both.
        if ((dirtyFlags & 0x6L) != 0) {
                // read !detail.hasAddress ? detail._isMeInRewardList() : false
                showAddressButton = ((editAddressEnabled) ? (detailIsMeInRewardList) : (false));
                if((dirtyFlags & 0x6L) != 0) {
                    if(showAddressButton) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                addressVisibility = ((showAddressButton) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // View.setAlpha exists only from API 11, so builds below that skip it.
            if (getBuildSdkInt() >= 11) {
                this.addressText.setAlpha(detailHasAddressAlpha);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, detailHasAddressText);
            // statusText shares addressText's visibility, so the two appear and disappear
            // together.
            this.addressText.setVisibility(addressVisibility);
            this.mboundView1.setVisibility(rewardStatusVisibility);
            this.mboundView3.setVisibility(rewardStatusVisibility);
            this.mboundView7.setVisibility(emptyLayoutVisibility);
            this.rewardList.setVisibility(rewardListVisibility);
            this.statusText.setVisibility(addressVisibility);
            this.subtitleText.setVisibility(rewardStatusVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // setOnClick sets both the listener and the clickable flag, so once an address exists
            // the text stops being clickable even though a listener may stay attached; because
            // this runs under 0x7, a view-model-only change also rewires it.
            ViewBindingAdapter.setOnClick(this.addressText, viewModelOnEditAddressCli, notDetailHasAddress);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set by executeBindings to the current view model; it stays null until a pass runs with a
         * non-null view model.
         */
        public com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryAnnouncedVM value;
        @Override
        public void onClick(android.view.View arg0) {
            LiveLotteryAnnouncedVM viewModel = this.value;
            // A null value throws NullPointerException here, before any click handling.
            Objects.requireNonNull(viewModel);
            // The click is ignored when FastClickJudge.isFastClick(800L) returns true or when the
            // clicked view's id is not btn_edit_address.
            if (!FastClickJudge.isFastClick(800L) && arg0.getId() == R.id.btn_edit_address) {
                // Goes through LotteryModel's delegation, so LotteryDelegationDefaultImpl is used
                // when none was assigned; the callback receives the view model.
                LotteryModel.getInstance().getDelegation().openLotteryPage(viewModel.activity, new AnnouncedAddressCallback(viewModel));
                // 埋点：填写收货地址按钮点击
                if (viewModel.liveDetail != null) {
                    // Tracking is skipped when liveDetail is null; the fixed label strings are
                    // sent as written, with live_no taken from liveDetail and item_id from
                    // lotteryDetail.rewardId.
                    ArrayMap map = new ArrayMap();
                    map.put("page_name", "\u76f4\u64ad\u4e2d");
                    map.put("live_no", viewModel.liveDetail.liveNo);
                    map.put("module", "\u4e2d\u5956\u5f39\u7a97");
                    map.put("btn_name", "\u586b\u5199\u6536\u8d27\u5730\u5740");
                    map.put("btn_text", "\u586b\u5199\u6536\u8d27\u5730\u5740");
                    map.put("item_id", viewModel.lotteryDetail.rewardId);
                    LiveEGuan.track("btn_click", map);
                }
            }
        }
    }
}
