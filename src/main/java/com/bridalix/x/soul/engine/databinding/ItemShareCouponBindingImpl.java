/*
 * Binds the share-coupon item layout to its views. The constructor asks mapBindings for an 11-slot
 * array, with the root ConstraintLayout at slot 0 and the ten views listed in viewIdMap at slots 1
 * to 10. It then hands those views to the parent constructor in the order that constructor takes
 * them. The dirtyFlags field, read and written under the instance lock, records a pending rebind:
 * invalidateAll sets it to 1 and requests a rebind, hasPendingBindings reports any nonzero value,
 * and executeBindings clears it to 0. setVariable and onFieldChange store nothing and watch
 * nothing.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.x.soul.engine.R;

public class ItemShareCouponBindingImpl extends ItemShareCouponBinding {

    /**
     * Maps each view id in the layout to its slot in the bindings array. Slot 0 is kept for the
     * root, so the size passed to mapBindings is the highest slot plus one: 10 + 1 = 11.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_prefix, 1);
        viewIdMap.put(R.id.tv_amount, 2);
        viewIdMap.put(R.id.tv_remaining_number, 3);
        viewIdMap.put(R.id.tv_coupon_desc, 4);
        viewIdMap.put(R.id.tv_limit_use, 5);
        viewIdMap.put(R.id.tv_limit_share, 6);
        viewIdMap.put(R.id.tv_to_share, 7);
        viewIdMap.put(R.id.tv_coupon_content, 8);
        viewIdMap.put(R.id.checkbox, 9);
        viewIdMap.put(R.id.icon_invalidate, 10);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts at -1L, with all bits set, so the binding counts as pending even before the
     * constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public ItemShareCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private ItemShareCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by the viewIdMap numbering, not in sequence. For example, the
        // checkbox at slot 9 comes first because the parent constructor takes it first, so
        // renumbering a slot in viewIdMap means changing its index here too.
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so that the first rebind is requested only after every field and the root
        // tag are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The lock makes this see the latest write from invalidateAll or executeBindings. Traced
     * through the code, the result is true after construction (flags 1) and false once
     * executeBindings has run (flags 0).
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
