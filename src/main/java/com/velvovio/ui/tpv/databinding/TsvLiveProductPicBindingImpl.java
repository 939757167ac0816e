/*
 * Concrete binding for the product picture layout. It maps the root, the picture view and the
 * price text into a 3-slot array. Since the layout binds no data, invalidateAll only sets flag 0
 * and requests a rebind, and executeBindings only clears the mask.
 */
package com.velvovio.ui.tpv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.velvovio.ui.tpv.R;
import com.velvovio.ui.tpv.RetryImageView;

public class TsvLiveProductPicBindingImpl extends TsvLiveProductPicBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the picture view and slot 2 the price text; slot 0, the root, is not listed.
        sViewsWithIds.put(R.id.live_foot_herald_iv, 1);
        sViewsWithIds.put(R.id.live_foot_price, 2);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public TsvLiveProductPicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private TsvLiveProductPicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order 1 then 2 matches the superclass parameters, the picture view and then the
        // price text.
        super(bindingComponent, root, 0
            , (RetryImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared once it is mapped, and then setRootTag links the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag; it stays set until the requested rebind clears it.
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
        // No expressions exist, so clearing the flags is the whole rebind and leaves
        // hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the mask to 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0xffffffffffffffffL): {}
    flag mapping end*/
}
