/*
 * Binds a LiveLotteryTaskEntity to a task row by tracking dirty bits and applying them on the next
 * binding pass. setTaskEntity stores the entity, raises bit 0x1 and requests a rebind, and
 * invalidateAll raises bit 0x2. executeBindings then reads taskStatus and styles the task name: a
 * true status dims it and makes it unclickable, while false or a null entity leaves it fully
 * opaque and clickable. mDirtyFlags is shared between callers and the binding pass, so every read
 * and write of it happens inside synchronized(this).
 */
package com.bridalix.live.lottery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.live.lottery.R;

public class LotteryDialogTaskItemBindingImpl extends LotteryDialogTaskItemBinding {

    /**
     * Maps tv_desc to slot 2 of the bindings array, so mapBindings places that view where the
     * constructor hands it to the superclass as its second TextView.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_desc, 2);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LotteryDialogTaskItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots: index 0 holds the root ConstraintLayout, and indexes 1 and 2 hold
        // the two TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private LotteryDialogTaskItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTaskName.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so the row is styled even if no entity is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x2 alone passes the 0x3 mask in
                // executeBindings, so the whole row is rebound.
                mDirtyFlags = 0x2L;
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
        // Only variable id 10 is accepted, the same id that setTaskEntity announces. Any other id
        // returns false so the caller knows the value was not taken.
        if (10 == variableId) {
            setTaskEntity((com.bridalix.live.core.protocol.business.entity.LiveLotteryTaskEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTaskEntity(@Nullable com.bridalix.live.core.protocol.business.entity.LiveLotteryTaskEntity TaskEntity) {
        this.taskEntity = TaskEntity;
        synchronized(this) {
            // Bit 0x1 marks a changed entity, and the 0x3 mask in executeBindings picks it up.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float taskNameAlpha = 0.0f;
        com.bridalix.live.core.protocol.business.entity.LiveLotteryTaskEntity taskEntity = this.taskEntity;
        boolean taskStatus = false;
        boolean taskNameClickable = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null entity taskStatus stays false, giving alpha 1.0 and a clickable name.
            if (taskEntity != null) {
                taskStatus = taskEntity.taskStatus;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (taskStatus) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // a finished task is dimmed and no longer clickable
            taskNameAlpha = taskStatus ? 0.4f : 1.0f;
            taskNameClickable = !taskStatus;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setAlpha is only called when the build SDK is at least 11, but clickability is
            // applied on every version.
            if (getBuildSdkInt() >= 11) {
                this.tvTaskName.setAlpha(taskNameAlpha);
            }
            this.tvTaskName.setClickable(taskNameClickable);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
