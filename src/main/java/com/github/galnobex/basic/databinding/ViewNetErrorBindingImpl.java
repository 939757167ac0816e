/*
 * Binds an EDefaultViewType to the network error view by writing its action text into the
 * TextView. setVariable stores the value, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock and
 * rewrites the text if either bit is present.
 */
package com.github.galnobex.basic.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.galnobex.basic.base.exception.EDefaultViewType;

public class ViewNetErrorBindingImpl extends ViewNetErrorBinding {

    public long dirtyFlags = -1;
    @NonNull
    public final FrameLayout rootLayout;

    public ViewNetErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root FrameLayout and slot 1 the action TextView, found from the layout's
        // binding tags because no id map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ViewNetErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        if (10 == variableId) {
            // A value of another type throws ClassCastException before any flag is set. Null is
            // accepted and later clears the text.
            this.viewType = (EDefaultViewType) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(10);
            super.requestRebind();
        }

        else {
            variableSet = false;
        }

        return variableSet;
    }

    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        EDefaultViewType viewType = this.viewType;
        String textString = null;

        // Mask 0x3 covers both bits, so a new value or a full invalidation each rewrite the text.
        // A null viewType sets the text to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewType != null) {
                textString = viewType.getActionText();
            }
            TextViewBindingAdapter.setText(this.textView, textString);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }


    @Override
    public boolean onFieldChange(int id, Object data, int importance) {
        return false;
    }

}
