/*
 * Concrete binding for a row with a title, an avatar, an arrow icon and action text. mapBindings
 * gathers the root and the four id-bearing views into a five-slot array in one tree walk, and the
 * private constructor casts each slot into the parent's fields. The dirty-flag methods only track
 * whether a rebind is pending; executeBindings has no values to push.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.x.soul.engine.R;

public class ItemLinkCustomBindingImpl extends ItemLinkCustomBinding {

    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.avatar_image, 2);
        viewIdMap.put(R.id.arrow_icon, 3);
        viewIdMap.put(R.id.tv_action, 4);
    }

    /**
     * Starts at -1 (all bits set) and becomes 0x1 when the constructor calls invalidateAll; 0
     * means no rebind is pending.
     */
    public long dirtyFlags = -1L;

    public ItemLinkCustomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ItemLinkCustomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match viewIdMap. A view of another type at any of these ids makes
        // construction throw ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        ((View) bindings[0]).setTag(null);
        // Stores this binding as a tag on the root, so DataBindingUtil.getBinding can find it from
        // the view.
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
