/*
 * Resolves the send-failed item's views by id and holds no bound data. The constructor builds a
 * four-slot array from sViewsWithIds, hands slots 1 to 3 to the base fields and keeps slot 0, the
 * ConstraintLayout root. mDirtyFlags only records that a pass is owed. executeBindings clears it
 * without touching any view, so hasPendingBindings turns false after the first pass.
 */
package com.welrerio.im.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;

public class ItemMsgSendFailedBindingImpl extends ItemMsgSendFailedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    public ItemMsgSendFailedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 for the root and 1 to 3 as set in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemMsgSendFailedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is errorLayout, tvDebug, tvErrorMessage, so tvDebug comes from slot 3
        // and tvErrorMessage from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
        );

        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; the other three views are matched by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag this binding uses; any non-zero value makes hasPendingBindings
            // true.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    static {
        sIncludes = null;
        // Maps each view id to its slot in the mapBindings array. Each slot must match the cast at
        // that slot in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.errorLayout, 1);
        sViewsWithIds.put(R.id.tvErrorMessage, 2);
        sViewsWithIds.put(R.id.tvDebug, 3);
    };
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
}
