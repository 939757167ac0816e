/*
 * Fills ActivityAutoLineFeedLayoutBinding by mapping the inflated view tree into an array and
 * casting each slot into the base constructor. The layout has no variables or expressions, so the
 * dirty-flag cycle only records that a rebind is pending, and executeBindings merely clears it.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.x.soul.engine.R;

public class ActivityAutoLineFeedLayoutBindingImpl extends ActivityAutoLineFeedLayoutBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id is paired with its slot in the array returned by mapBindings; slot 0 is not
        // listed and holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.bt_add, 2);
        sViewsWithIds.put(R.id.bt_add02, 3);
        sViewsWithIds.put(R.id.auto_layout, 4);
        sViewsWithIds.put(R.id.auto_layout03, 5);
        sViewsWithIds.put(R.id.auto_layout05, 6);
        sViewsWithIds.put(R.id.auto_layout02, 7);
    }
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public ActivityAutoLineFeedLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size, so every slot listed in sViewsWithIds must stay below 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivityAutoLineFeedLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bridalix.x.soul.engine.view.customView.LineWrapLayout) bindings[4]
            , (com.bridalix.x.soul.engine.view.customView.AutoNewLineViewGroup) bindings[7]
            , (com.bridalix.x.soul.engine.view.customView.HorizontalWrapLineLayout) bindings[5]
            , (com.bridalix.x.soul.engine.view.customView.AutoRowLayout) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root's tag after mapping; setRootTag then tags the given root with this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero flag makes hasPendingBindings return true until executeBindings runs
                // after requestRebind.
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
        // No variables exist, so any id is reported as set while nothing is stored.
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
    // dirty flags
    public long mDirtyFlags = 0xffffffffffffffffL;
}
