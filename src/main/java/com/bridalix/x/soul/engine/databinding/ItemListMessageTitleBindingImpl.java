/*
 * Concrete binding for the message title row. One mapBindings walk places the root at slot 0 and
 * the two id-bearing views at slots 1 and 2, the private constructor casts them into the parent,
 * and invalidateAll schedules a first rebind, which is empty.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.x.soul.engine.R;

public class ItemListMessageTitleBindingImpl extends ItemListMessageTitleBinding {

    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // These slot numbers decide the casts below: tv_msg_content must be a TextView and
        // icon_head_top an ImageView, or construction throws ClassCastException.
        viewIdMap.put(R.id.tv_msg_content, 1);
        viewIdMap.put(R.id.icon_head_top, 2);
    }

    public long dirtyFlags = -1L;

    public ItemListMessageTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private ItemListMessageTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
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
        // Reports every variable id as set but stores nothing, so no variable affects any view.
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
