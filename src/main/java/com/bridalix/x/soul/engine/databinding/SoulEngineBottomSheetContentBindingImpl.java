/*
 * Binds the bottom-sheet content layout. mapBindings returns a 4-slot array: the root
 * NestedScrollView at slot 0, and the content column, head-icon container and head icon at slots 1
 * to 3 per viewIdMap. All four go to the parent constructor. dirtyFlags, guarded by the instance
 * lock, goes from -1 to 1 in invalidateAll and to 0 in executeBindings, and hasPendingBindings is
 * true while it is nonzero.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.x.soul.engine.R;

public class SoulEngineBottomSheetContentBindingImpl extends SoulEngineBottomSheetContentBinding {

    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.layout_content_bottom_sheet, 1);
        viewIdMap.put(R.id.layout_head_icon, 2);
        viewIdMap.put(R.id.icon_head, 3);
    }

    public long dirtyFlags = -1L;

    public SoulEngineBottomSheetContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private SoulEngineBottomSheetContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // scrollView takes slot 0, which mapBindings fills with the root view, so scrollView is
        // the layout's root. That is why its tag is cleared below.
        super(bindingComponent, root, 0
                , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.core.widget.NestedScrollView) bindings[0]
        );
        this.scrollView.setTag(null);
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
