/*
 * Binds a CoordinatorLayout root that includes the soul_engine_bottom_sheet_content layout as a
 * child binding. It forwards invalidation, lifecycle owner and binding passes to that child, so
 * the child stays in step with this binding.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySoulEngineBindingImpl extends ActivitySoulEngineBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Sized for 2 slots, the same count passed to mapBindings, because the include occupies
        // slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        // Declares that the root in slot 0 contains one include whose binding is stored in slot 1
        // and inflated from the given layout resource.
        sIncludes.setIncludes(0, 
            new String[] {"soul_engine_bottom_sheet_content"},
            new int[] {1},
            new int[] {com.bridalix.x.soul.engine.R.layout.soul_engine_bottom_sheet_content});
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    @Nullable
    public final com.bridalix.x.soul.engine.databinding.SoulEngineBottomSheetContentBinding mboundView1;

    public ActivitySoulEngineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes the include table and no id map, since the only views needed are the root and the
        // included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }
    private ActivitySoulEngineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Slot 1 holds the child binding built from the included layout, not a plain view.
        this.mboundView1 = (com.bridalix.x.soul.engine.databinding.SoulEngineBottomSheetContentBinding) bindings[1];
        // Registers the child as contained, linking it to this binding for binding passes.
        setContainedBinding(this.mboundView1);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is marked dirty as well, so a full refresh reaches the bottom-sheet views too.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding, even when this binding's
        // own mask is zero.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so its LiveData observation follows the same lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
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
        // Runs the child's pending bindings in the same pass, after this binding's own mask has
        // been cleared.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
