/*
 * Concrete binding for the like/unlike layout. mapBindings fills a seven-slot array: slot 0 is the
 * root LinearLayoutCompat, and slots 1 to 6 are the views listed in sViewsWithIds, which the
 * constructor casts and passes to the base class. The layout has no bound expressions, so the
 * dirty-flag cycle uses only bit 0x1 and executeBindings never writes to a view.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.x.soul.engine.R;

public class ItemAppraiseBindingImpl extends ItemAppraiseBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The constructor reads the slot stored here. For example, bt_like sits at slot 5 and
        // becomes likeButton, and bt_unlike sits at slot 3 and becomes unlikeButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divide_line_desc, 1);
        sViewsWithIds.put(R.id.layout_unlike, 2);
        sViewsWithIds.put(R.id.bt_unlike, 3);
        sViewsWithIds.put(R.id.layout_like, 4);
        sViewsWithIds.put(R.id.bt_like, 5);
        sViewsWithIds.put(R.id.icon_user, 6);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public long dirtyFlags = -1L;
    public ItemAppraiseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemAppraiseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor: like button, unlike button, divider,
        // user icon, like layout, unlike layout. A wrong index either fails the cast or wires up
        // the wrong view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for the first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and the method returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
