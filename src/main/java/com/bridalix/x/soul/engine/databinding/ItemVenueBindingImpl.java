/*
 * Binds the venue item layout. The constructor gets a 4-slot array from mapBindings, with the root
 * ConstraintLayout at slot 0 and the card, banner and indicator at the slots viewIdMap gives them.
 * It passes the indicator, card and banner to the parent in that order and keeps the root itself.
 * dirtyFlags, guarded by the instance lock, is set to 1 by invalidateAll, cleared by
 * executeBindings and tested by hasPendingBindings. No variables are bound.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.x.soul.engine.R;

public class ItemVenueBindingImpl extends ItemVenueBinding {

    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // Each entry sets where a view lands in the bindings array: banner_layout at 1, mybanner
        // at 2, banner_indicator at 3, with 0 kept for the root. That gives the size 4 passed to
        // mapBindings.
        viewIdMap.put(R.id.banner_layout, 1);
        viewIdMap.put(R.id.mybanner, 2);
        viewIdMap.put(R.id.banner_indicator, 3);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public ItemVenueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private ItemVenueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (com.youth.banner.Banner) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
