/*
 * Finds the ten views of the activity card once, by id, and hands them to
 * ItemScheduleActivityBinding. viewIdMap assigns each id a slot, mapBindings fills an array by
 * those slots, and the private constructor casts each slot to the field's type in order. The
 * binding takes no variables and watches no fields; invalidateAll and executeBindings only set and
 * clear one dirty bit under the binding's lock.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.x.soul.engine.R;

public class ItemScheduleActivityBindingImpl extends ItemScheduleActivityBinding {

    /**
     * Slot numbers must match the bindings[] indexes the constructor casts; slot 0 is the root.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.content_layout, 1);
        viewIdMap.put(R.id.icon_activity, 2);
        viewIdMap.put(R.id.tag_invalidate, 3);
        viewIdMap.put(R.id.tv_goods_title, 4);
        viewIdMap.put(R.id.tv_end_date_desc, 5);
        viewIdMap.put(R.id.auto_new_line_parent, 6);
        viewIdMap.put(R.id.auto_new_line, 7);
        // The id bt_forword fills slot 8, which becomes forwardButton.
        viewIdMap.put(R.id.bt_forword, 8);
        viewIdMap.put(R.id.tv_forward, 9);
        viewIdMap.put(R.id.bt_forward_invalidate, 10);
    }

    /**
     * All bits set until the constructor's invalidateAll sets it to 1, so the binding counts as
     * pending from the start.
     */
    public long dirtyFlags = -1L;

    public ItemScheduleActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private ItemScheduleActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must fit the view type in the layout; a mismatch fails with a
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (com.bridalix.x.soul.engine.view.customView.HorizontalWrapLineLayout) bindings[7]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so it can be found from the view later.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, which here only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag; the lock pairs with the one in executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every variableId is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind; clearing the flag ends the pending state.
            dirtyFlags = 0;
        }
    }
}
