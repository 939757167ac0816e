/*
 * Binds the not-yet-announced lottery layout to a LiveLotteryDetailEntity and a
 * LiveLotteryNotAnnounceVM. The entity's hasJoin and hasAddress decide the text, alpha,
 * clickability and visibility of the join and edit-address buttons. Whether taskList is empty
 * decides if the task list, tip and dividers show. Both buttons share one listener that dispatches
 * by view id to the view model, either joining once every task is done or opening the address
 * page, and then sends a tracking event. Dirty bits 0x1, 0x2 and 0x4 mean a new view model, a new
 * entity and invalidateAll.
 */
package com.bridalix.live.lottery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.TextBuilders;
import app.lottery.task.NotAnnounceAddressCallback;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.arch.utils.ToastUtils;
import com.bridalix.live.core.protocol.business.entity.LiveLotteryDetailEntity;
import com.bridalix.live.core.protocol.business.entity.LiveLotteryTaskEntity;
import com.bridalix.live.lottery.R;
import com.bridalix.live.lottery.common.LotteryModel;
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryNotAnnounceVM;
import com.bridalix.live.lottery.yg.LiveEGuan;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.Objects;

public class LotteryDialogDetailNotAnnounceBindingImpl extends LotteryDialogDetailNotAnnounceBinding    {

    /**
     * Slots 8 to 11 hold views that carry no binding expression and are found by id.
     */
    @Nullable
    public static final SparseIntArray viewIdToTag = new SparseIntArray();

    public OnClickListenerImpl clickListener;
    static {
        viewIdToTag.put(R.id.ll_buttons, 8);
        viewIdToTag.put(R.id.flLikeAnimContainer, 9);
        viewIdToTag.put(R.id.sivLikeAnim1, 10);
        viewIdToTag.put(R.id.sivLikeAnim2, 11);
    }
    /**
     * Replaced in the constructor by invalidateAll with 0x4, which both masks 6 and 7 include.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final TextView tvJoinHint;

    public LotteryDialogDetailNotAnnounceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: slot 0 is the root and slots 1 to 11 hold the child views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdToTag));
    }

    private LotteryDialogDetailNotAnnounceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed; every update comes through the two
        // setters.
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[5], (FrameLayout) bindings[9],
                (LinearLayout) bindings[8], (RecyclerView) bindings[4], (SVGAImageView) bindings[10],
                (SVGAImageView) bindings[11], (TextView) bindings[2]);
        this.btnEditAddress.setTag(null);
        this.btnJoin.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider1 = (View) bindings[1];
        this.divider1.setTag(null);
        this.divider2 = (View) bindings[3];
        this.divider2.setTag(null);
        this.tvJoinHint = (TextView) bindings[7];
        this.tvJoinHint.setTag(null);
        this.rvTasks.setTag(null);
        this.tvTip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LiveLotteryNotAnnounceVM viewModel = this.viewModel;
        final LiveLotteryDetailEntity detailEntity = this.detailEntity;
        float editAddressAlpha = 0.0F;
        String editAddressText;
        String joinText;
        boolean joinEnabled;
        OnClickListenerImpl listener;
        int tasksVisibility;
        float joinAlpha;
        boolean editAddressEnabled;
        int joinedVisibility;

        // 7 means any of the three bits. Only a pass with none set skips to the empty defaults.
        if ((dirtyFlags & 7L) != 0L) {
            if (viewModel != null) {
                listener = this.clickListener;
                if (listener == null) {
                    listener = new OnClickListenerImpl();
                    this.clickListener = listener;
                }
                listener.viewModel = viewModel;
            } else {
                listener = null;
            }
            boolean hasJoin;
            boolean hasAddress;
            // A null entity counts as not joined and no address. The buttons then show the join
            // and edit-address strings at full alpha and stay clickable.
            if (detailEntity != null) {
                hasJoin = detailEntity.hasJoin;
                hasAddress = detailEntity.hasAddress;
            } else {
                hasJoin = false;
                hasAddress = false;
            }
            // Bits from 0x8 upward record which branch each condition took. They are set on the
            // local copy only, because the field was already cleared.
            if ((dirtyFlags & 6L) != 0L) {
                if (hasJoin) {
                    dirtyFlags = dirtyFlags | 0x1000L | 0x4000L | 65536L;
                } else {
                    dirtyFlags = dirtyFlags | 0x800L | 0x2000L | 32768L;
                }
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= hasJoin ? 262144L : 131072L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= hasAddress ? 16L : 8L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (hasAddress) {
                    dirtyFlags = dirtyFlags | 0x40L | 1024L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20L | 512L;
                }
            }
            // 6 means a new entity or invalidation. A view-model-only change (0x1) skips text,
            // alpha and visibility, and only rebinds the click handlers.
            long entityDirty = dirtyFlags & 6L;
            if (entityDirty != 0L) {
                joinText = btnJoin.getResources().getString(hasJoin ? R.string.lottery_has_join : R.string.lottery_join);
                // Example: hasJoin true and hasAddress false give the joined string on btnJoin at
                // 0.6 alpha and not clickable, and a visible, clickable edit-address button at
                // 1.0.
                float dimmedAlpha = 0.6F;
                if (hasJoin) {
                    joinAlpha = 0.6F;
                } else {
                    joinAlpha = 1.0F;
                }
                // 0 = View.VISIBLE, 8 = View.GONE
                if (hasJoin) {
                    joinedVisibility = 0;
                } else {
                    joinedVisibility = 8;
                }
                editAddressAlpha = !hasAddress ? 1.0F : dimmedAlpha;
                editAddressText = hasAddress
                        ? btnEditAddress.getResources().getString(R.string.lottery_has_edit_delivery_address)
                        : btnEditAddress.getResources().getString(R.string.lottery_edit_delivery_address);
            } else {
                // These placeholders are never written to views, because the view updates below
                // run under the same mask 6.
                editAddressText = null;
                joinText = null;
                joinAlpha = 0.0F;
                joinedVisibility = 0;
            }
            // Computed even on a view-model-only pass, since the setOnClick calls below need them
            // whenever the listener is rebound.
            joinEnabled = !hasJoin;
            editAddressEnabled = !hasAddress;
            if (entityDirty != 0L) {
                // A null entity, or a null or empty taskList, counts as no tasks. The task list,
                // tip and both dividers are then GONE (8); otherwise they are VISIBLE (0).
                boolean noTasks = AkCollectionUtils.isEmpty(detailEntity != null ? detailEntity.taskList : null);
                if (entityDirty != 0L) {
                    dirtyFlags |= noTasks ? 256L : 128L;
                }
                tasksVisibility = noTasks ? 8 : 0;
            } else {
                tasksVisibility = 0;
            }
        } else {
            // Nothing is dirty, so none of the view updates below run and these values are not
            // applied.
            joinAlpha = 0.0F;
            joinEnabled = false;
            editAddressText = null;
            joinText = null;
            tasksVisibility = 0;
            joinedVisibility = 0;
            listener = null;
            editAddressEnabled = false;
        }
        if ((6L & dirtyFlags) != 0L) {
            // setAlpha exists only from API 11, so alpha is skipped on older builds while text and
            // visibility still apply.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.btnEditAddress.setAlpha(editAddressAlpha);
                this.btnJoin.setAlpha(joinAlpha);
            }
            TextViewBindingAdapter.setText(this.btnEditAddress, editAddressText);
            // Visibility follows hasJoin, not hasAddress, so the address button appears only after
            // joining.
            this.btnEditAddress.setVisibility(joinedVisibility);
            TextViewBindingAdapter.setText(this.btnJoin, joinText);
            this.divider1.setVisibility(tasksVisibility);
            this.divider2.setVisibility(tasksVisibility);
            this.tvJoinHint.setVisibility(joinedVisibility);
            this.rvTasks.setVisibility(tasksVisibility);
            this.tvTip.setVisibility(tasksVisibility);
        }
        if ((dirtyFlags & 7L) != 0L) {
            // setOnClick attaches the listener and sets clickable to the given flag. A joined
            // entity leaves btnJoin not clickable, and a saved address does the same for
            // btnEditAddress.
            ViewBindingAdapter.setOnClick(this.btnEditAddress, listener, editAddressEnabled);
            ViewBindingAdapter.setOnClick(this.btnJoin, listener, joinEnabled);
        }
    }

    /**
     * One instance serves both buttons and tells them apart by view id.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        public LiveLotteryNotAnnounceVM viewModel;

        @Override
        public void onClick(View view) {
            LiveLotteryNotAnnounceVM viewModel = this.viewModel;
            // executeBindings hands this listener to the buttons only with a non-null view model,
            // so this check passes for clicks that come through the binding.
            Objects.requireNonNull(viewModel);
            // Every click is dropped when FastClickJudge.isFastClick(800L) returns true.
            if (!FastClickJudge.isFastClick(800L)) {
                if (view.getId() == R.id.btn_join) {
                    // A null or empty task list joins at once. Otherwise the gate reads the view
                    // model's own detailEntity, not the entity bound to this layout.
                    if (!AkCollectionUtils.isEmpty(viewModel.detailEntity.taskList)) {
                        // joining is only allowed once every task is done
                        boolean allTasksDone = true;
                        // Stops at the first task whose taskStatus is false. With three tasks
                        // where the second is false, the toast shows and joinLottery is not
                        // called.
                        for (LiveLotteryTaskEntity entity : viewModel.detailEntity.taskList) {
                            if (!entity.taskStatus) {
                                allTasksDone = false;
                                break;
                            }
                        }
                        if (!allTasksDone) {
                            ToastUtils.getInstance().showToast(R.string.lottery_task_not_complete_toast);
                        } else {
                            viewModel.joinLottery();
                        }
                    } else {
                        viewModel.joinLottery();
                    }
                    // The click is tracked whether or not joining went ahead, but only when
                    // liveDetail is present.
                    if (viewModel.liveDetail != null) {
                        ArrayMap map = TextBuilders.newArrayMapOf("page_name", "\u76f4\u64ad\u4e2d");
                        map.put("live_no", viewModel.liveDetail.liveNo);
                        map.put("module", "\u62bd\u5956\u5f39\u7a97");
                        map.put("btn_name", "\u53c2\u52a0\u62bd\u5956");
                        map.put("btn_text", "\u53c2\u4e0e\u62bd\u5956");
                        map.put("item_id", viewModel.detailEntity.rewardId);
                        LiveEGuan.track("btn_click", map);
                    }
                } else if (view.getId() == R.id.btn_edit_address) {
                    // Opens the lottery page through the model's delegation and passes a callback
                    // that wraps this view model.
                    LotteryModel.getInstance().getDelegation().openLotteryPage(viewModel.activity,
                            new NotAnnounceAddressCallback(viewModel));
                    // Tracked after the page request and only when liveDetail is present, because
                    // live_no is read from it.
                    if (viewModel.liveDetail != null) {
                        ArrayMap map = TextBuilders.newArrayMapOf("page_name", "\u76f4\u64ad\u4e2d");
                        map.put("live_no", viewModel.liveDetail.liveNo);
                        map.put("module", "\u62bd\u5956\u5f39\u7a97");
                        map.put("btn_name", "\u586b\u5199\u6536\u8d27\u5730\u5740");
                        map.put("btn_text", "\u586b\u5199\u6536\u8d27\u5730\u5740");
                        map.put("item_id", viewModel.detailEntity.rewardId);
                        LiveEGuan.track("btn_click", map);
                    }
                }
            }
        }
    }

    @Override
    public void setDetailEntity(@Nullable LiveLotteryDetailEntity DetailEntity) {
        this.detailEntity = DetailEntity;
        synchronized(this) {
            dirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LiveLotteryNotAnnounceVM viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4l;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            setViewModel((LiveLotteryNotAnnounceVM) variable);
        }
        else if (10 == variableId) {
            setDetailEntity((LiveLotteryDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
