/*
 * Builds the pull-to-refresh header binding by locating its four views, and otherwise keeps only a
 * dirty flag. The static map ties the hint, arrow and progress bar ids to slots 1, 2 and 3 of a
 * four-slot array, with the tagged root in slot 0. The private constructor casts each slot to its
 * view type and requests a first rebind. executeBindings only clears the flag, so
 * hasPendingBindings is true just between invalidateAll and the next pass.
 */
package com.github.galnobex.basic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.galnobex.basic.R;
import com.github.galnobex.basic.fix_container.impl.RecyclerHeaderDTO;

public class ViewPullToRefreshHeaderBindingImpl extends ViewPullToRefreshHeaderBinding {
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.view_id_tv_header_hint, 1);
        viewIdMap.put(R.id.view_id_tv_header_arrow, 2);
        viewIdMap.put(R.id.view_id_tv_header_progressbar, 3);
    }

    public ViewPullToRefreshHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root found by its tag, plus the three views found by id through
        // viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, ViewPullToRefreshHeaderBindingImpl.viewIdMap));
    }

    private ViewPullToRefreshHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the arrow before the hint, so slot 2 goes in the arrow position and
        // slot 1 in the hint position; mixing them up throws ClassCastException.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (ProgressBar) bindings[3]
        );
        // Clears the root's binding tag now that mapping is done.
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
        // Id 19 needs a non-null Boolean, because unboxing null throws NullPointerException. Id 10
        // needs a RecyclerHeaderDTO or null. Both ids return true, and any other id returns false.
        if (19 == variableId) {
            ((Boolean) variable).booleanValue();
        }
        else if (10 == variableId) {
            RecyclerHeaderDTO header = (RecyclerHeaderDTO) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 makes hasPendingBindings report true until executeBindings clears it.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
