/*
 * Concrete binding for the head, grid and foot layout. It maps the root and three child views into
 * a 4-slot array and otherwise keeps only a dirty mask. With no variables or expressions,
 * invalidateAll sets flag 0 and requests a rebind, and executeBindings just clears the mask, so
 * hasPendingBindings reports false after a rebind.
 */
package com.velvovio.ui.tpv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.velvovio.ui.tpv.R;
import com.velvovio.ui.tpv.activity.LiveFootView;
import com.velvovio.ui.tpv.activity.LiveHeadView;

public class TsvLiveNineBindingImpl extends TsvLiveNineBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1–3 hold the head, the grid and the foot; slot 0 is the root.
        sViewsWithIds.put(R.id.live_nine_head, 1);
        sViewsWithIds.put(R.id.live_nine_pictures, 2);
        sViewsWithIds.put(R.id.live_nine_foot, 3);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public TsvLiveNineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private TsvLiveNineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order foot (3), head (1), grid (2) to match the superclass
        // constructor.
        super(bindingComponent, root, 0
            , (LiveFootView) bindings[3]
            , (LiveHeadView) bindings[1]
            , (GridView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0 so hasPendingBindings is true until the first rebind clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so clearing the mask under the lock is all a rebind does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Begins with every bit set; the constructor's invalidateAll replaces it with 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0xffffffffffffffffL): {}
    flag mapping end*/
}
