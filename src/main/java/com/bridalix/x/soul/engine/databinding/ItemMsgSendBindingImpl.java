/*
 * Concrete binding for a row layout without bound views. mapBindings receives the empty viewIdMap
 * and a size of 1, so only the root is found. The constructor then clears the root's layout tag,
 * registers this binding on the root and schedules a rebind.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.x.soul.engine.R;

public class ItemMsgSendBindingImpl extends ItemMsgSendBinding {

    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
    }

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1; executeBindings resets it to 0,
     * the only value hasPendingBindings treats as clean.
     */
    public long dirtyFlags = -1L;

    public ItemMsgSendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, viewIdMap));
    }

    private ItemMsgSendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        ((View) bindings[0]).setTag(null);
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
