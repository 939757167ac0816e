/*
 * Binds the live home layout to its views. The static id table lets mapBindings find five views by
 * id, and the constructor casts the found views into the parent's fields. A dirty-flag word
 * records whether a binding pass is pending. No view takes a value from the view model, so a pass
 * only clears that word.
 */
package com.bridalix.x.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.x.home.R;

public class XhActivityHomeLiveBindingImpl extends XhActivityHomeLiveBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view,
        // so the ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.draggableContainer, 1);
        sViewsWithIds.put(R.id.content_container, 2);
        sViewsWithIds.put(R.id.home_status_view, 3);
        sViewsWithIds.put(R.id.left_container, 4);
        sViewsWithIds.put(R.id.right_container, 5);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the first pass. The
     * constructor's call to invalidateAll then replaces this value.
     */
    public long mDirtyFlags = -1L;
    public XhActivityHomeLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at index 0 plus the five ids in sViewsWithIds. There are no included
        // layouts, hence null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private XhActivityHomeLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, because nothing here listens for changes. Slot 0, the root, is the
        // DrawerLayout.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.bridalix.x.home.widget.FullDraggableContainer) bindings[1]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.bridalix.ui.statusview.MXStatusView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            );
        // Clears the tag on the root view now that mapBindings has read it.
        this.drawerLayout.setTag(null);
        // Stores this binding on the root so it can later be looked up from the view.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock so it cannot interleave with executeBindings clearing the
                // word on another thread.
                mDirtyFlags = 0x2L;
        }
        // Schedules the pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 39 is the only variable accepted. Any other id makes the method return false, so the
        // caller knows nothing was set.
        if (39 == variableId) {
            setViewModel((com.bridalix.x.home.main.viewmodel.HomeNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bridalix.x.home.main.viewmodel.HomeNewViewModel ViewModel) {
        // The layout binds no view to the view model.
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass has no values to push, so it only zeroes the word, which makes
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
