/*
 * Binds the lottery detail dialog layout to a LiveLotteryDialog, a LiveLotteryDetailEntity and the
 * dialog's observable headerDrawable. Setters and field-change callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings then takes and clears those bits under the lock
 * and writes only the affected views. The bits are 0x1 for a headerDrawable change, 0x2 for a new
 * dialog, 0x4 for a new entity and 0x8 for invalidateAll. The headerDrawable field is watched
 * through local observable slot 0, so its change notifications arrive in onFieldChange.
 */
package com.bridalix.live.lottery.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.live.core.protocol.business.entity.LiveLotteryDetailEntity;
import com.bridalix.live.lottery.R;
import com.bridalix.live.lottery.lottery.LiveLotteryDialog;

import java.util.Objects;

public class LotteryDialogDetailBindingImpl extends LotteryDialogDetailBinding    {

    /**
     * Maps ids of views that have no binding expression to their slots (5 to 9) in the bindings
     * array, so mapBindings can place them for the base constructor.
     */
    @Nullable
    public static final SparseIntArray viewIdToTag = new SparseIntArray();

    public OnClickListenerImpl clickListener;
    static {
        viewIdToTag.put(R.id.cl_body, 5);
        viewIdToTag.put(R.id.ll_reward_info, 6);
        viewIdToTag.put(R.id.tv_reward_title, 7);
        viewIdToTag.put(R.id.tv_reward_count_title, 8);
        viewIdToTag.put(R.id.fl_content, 9);
    }
    /**
     * The all-ones start value is overwritten by invalidateAll in the constructor with 0x8, which
     * every mask in executeBindings includes, so the first pass fills every view.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public LotteryDialogDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and collects the tagged and id-mapped views into a
        // 10-slot array; slot 0 is the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdToTag));
    }

    private LotteryDialogDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used for headerDrawable; the array indices must
        // match the parameter order of the base constructor.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[5], (FrameLayout) bindings[9],
                (ImageView) bindings[4], (ImageView) bindings[1], (ConstraintLayout) bindings[6],
                (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[7]);
        // mapBindings finds these views by their layout tags; clearing the tags afterwards leaves
        // them free for other code.
        this.imgClose.setTag(null);
        this.ivHeader.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvRewardCount.setTag(null);
        this.tvRewardName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a setter that runs during this pass
        // sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LiveLotteryDialog dialog = this.dialog;
        final LiveLotteryDetailEntity detailEntity = this.detailEntity;
        // 0xb covers 0x1, 0x2 and 0x8: a header change, a new dialog or a full invalidation all
        // require the header image to be rebound.
        long dialogDirty = dirtyFlags & 0xbL;
        String rewardNum = null;
        Drawable headerDrawableValue;
        OnClickListenerImpl closeListener;

        if (dialogDirty != 0L) {
            ObservableField<Drawable> headerDrawable;
            if (dialog != null) {
                // read dialog.headerDrawable
                headerDrawable = dialog.headerDrawable;
            } else {
                headerDrawable = null;
            }
            // Re-points observable slot 0 at the current dialog's field, or clears it when dialog
            // is null, so only the bound dialog's header changes trigger rebinds.
            updateRegistration(0, headerDrawable);
            // read dialog.headerDrawable.get()
            headerDrawableValue = headerDrawable != null ? headerDrawable.get() : null;
            // The listener is only rebuilt for a new dialog or invalidation (0xa). For a
            // header-only change (0x1) it stays null, but the setOnClickListener step below is
            // skipped under the same mask, so the attached listener is kept.
            if ((dirtyFlags & 0xaL) != 0L && dialog != null) {
                // One listener instance is kept and only re-targeted, so rebinding does not
                // allocate a new one.
                closeListener = this.clickListener;
                if (closeListener == null) {
                    closeListener = new OnClickListenerImpl();
                    this.clickListener = closeListener;
                }
                closeListener.dialog = dialog;
            } else {
                closeListener = null;
            }
        } else {
            headerDrawableValue = null;
            closeListener = null;
        }

        // Example: after only setDetailEntity, dirtyFlags is 0x4, so 0x4 & 0xb is 0 and the header
        // and listener are left alone, while 0x4 & 0xc is nonzero and both texts are rewritten.
        long entityDirty = dirtyFlags & 0xcL;
        String rewardName;
        if (entityDirty != 0L && detailEntity != null) {
            // read detailEntity.rewardNum
            rewardNum = detailEntity.rewardNum;
            // read detailEntity.rewardName
            rewardName = detailEntity.rewardName;
        } else {
            rewardName = null;
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            this.imgClose.setOnClickListener(closeListener);
        }
        if (dialogDirty != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.ivHeader, headerDrawableValue);
        }
        if (entityDirty != 0L) {
            TextViewBindingAdapter.setText(this.tvRewardCount, rewardNum);
            TextViewBindingAdapter.setText(this.tvRewardName, rewardName);
        }
    }

    /**
     * Shared click handler that dismisses the dialog it was last bound to.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        public LiveLotteryDialog dialog;

        @Override
        public void onClick(View view) {
            AppCompatDialog dialog = this.dialog;
            // executeBindings attaches this listener only after setting a non-null dialog, so this
            // check passes for clicks that come through the binding.
            Objects.requireNonNull(dialog);
            // Dismisses only if FastClickJudge does not flag a rapid repeat and the clicked view's
            // id is the close id; any other view using this listener does nothing.
            if (!FastClickJudge.isFastDoubleClick() && view.getId() == R.id.id_img_close) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void setDetailEntity(@Nullable LiveLotteryDetailEntity DetailEntity) {
        this.detailEntity = DetailEntity;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setDialog(@Nullable LiveLotteryDialog dialog) {
        this.dialog = dialog;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * ObservableField.set notifies with field id 0. Only that id marks bit 0x1 and returns true to
     * request a rebind; any other id is ignored.
     */
    public final boolean onChangeDetailEntityHeaderDrawable(int fieldId) {
        // field id 0 means "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeDetailEntityHeaderDrawable(fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setDialog((LiveLotteryDialog) variable);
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
