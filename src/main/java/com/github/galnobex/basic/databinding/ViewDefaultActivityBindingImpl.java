/*
 * Binding for the default activity layout that finds the root ConstraintLayout and the toolbar,
 * and otherwise tracks only a dirty flag. The public constructor maps views into a two-slot array:
 * the root comes from its binding tag, and the toolbar comes by view id through the static map.
 * The private constructor then casts the slots and requests a first rebind. executeBindings only
 * clears the flag, so no view is changed from data.
 */
package com.github.galnobex.basic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.galnobex.basic.R;

public class ViewDefaultActivityBindingImpl extends ViewDefaultActivityBinding {
    @Nullable
    public static final SparseIntArray bindingIndexMap;
    public long dirtyFlags = -1;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        bindingIndexMap = new SparseIntArray();
        // The view with id view_id_toolbar fills slot 1; slot 0 is kept for the tagged root.
        bindingIndexMap.put(R.id.view_id_toolbar,1);
    }

    public ViewDefaultActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,2,null,bindingIndexMap));
    }

    private ViewDefaultActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Toolbar) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that was used to find the root during mapping.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 10 expects a String or null, and any other type throws ClassCastException. Every
        // other id returns false.
        if (10 == variableId) {
            String text = (String) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 keeps hasPendingBindings true until executeBindings runs.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
