/*
 * Concrete binding for the layout with the head icon, user avatar and operation text. mapBindings
 * fills a four-slot array: slot 0 is the root ConstraintLayout, and slots 1 to 3 are the views
 * with ids, which are cast and passed to the base class. No expressions are bound, so bit 0x1 is
 * the only dirty flag; invalidateAll sets it and executeBindings clears it.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.x.soul.engine.R;

public class ItemAppraiseResultBindingImpl extends ItemAppraiseResultBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // icon_head is slot 3 but the first base argument, so the constructor reads the array out
        // of order: bindings[3], then [1], then [2].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_user, 1);
        sViewsWithIds.put(R.id.tv_oprate, 2);
        sViewsWithIds.put(R.id.icon_head, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;
    /**
     * The array is built inside the this(...) call because a constructor cannot run code before
     * its super call. The private constructor then spreads the array into the base constructor.
     */
    public ItemAppraiseResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemAppraiseResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first rebind pass here only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
