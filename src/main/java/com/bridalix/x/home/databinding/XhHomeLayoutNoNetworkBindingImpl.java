/*
 * Binds the no-network layout. mapBindings finds the message and try-again views by id, and the
 * constructor passes them and the root to the parent. The dirty word is set on invalidation and
 * cleared by a pass that has no values to push.
 */
package com.bridalix.x.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.x.home.R;

public class XhHomeLayoutNoNetworkBindingImpl extends XhHomeLayoutNoNetworkBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // txt_message takes slot 1 and try_again takes slot 2. The constructor casts them in the
        // reverse order to match the parent's parameters.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_message, 1);
        sViewsWithIds.put(R.id.try_again, 2);
    }

    public long mDirtyFlags = -1L;
    public XhHomeLayoutNoNetworkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private XhHomeLayoutNoNetworkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The parent already holds the root as rootLayout, so its tag is cleared through that
        // field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used. requestRebind then schedules the pass that clears it.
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
        return false;
    }

    @Override
    public void executeBindings() {
        // Zeroing under the lock makes hasPendingBindings false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
