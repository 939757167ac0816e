/*
 * Concrete binding for the goods layout. mapBindings fills a fifteen-slot array: slot 0 is the
 * root ConstraintLayout, and slots 1 to 14 are the views listed in sViewsWithIds, which the
 * constructor casts in base-class order and passes up. The layout binds no expressions, so the
 * dirty-flag cycle uses only bit 0x1: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it and executeBindings clears it.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.x.soul.engine.R;

public class ItemGoodsBindingImpl extends ItemGoodsBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow this list, not the base constructor's order. For example, the first
        // base argument, the wrap layout, comes from slot 9 (auto_new_line), and the title comes
        // from slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.icon_goods_layout, 2);
        sViewsWithIds.put(R.id.icon_goods, 3);
        sViewsWithIds.put(R.id.tag_invalidate, 4);
        sViewsWithIds.put(R.id.tv_profit, 5);
        sViewsWithIds.put(R.id.tv_hotCommodityVo_commissionAmount, 6);
        sViewsWithIds.put(R.id.tv_goods_title, 7);
        sViewsWithIds.put(R.id.auto_new_line_parent, 8);
        sViewsWithIds.put(R.id.auto_new_line, 9);
        sViewsWithIds.put(R.id.tv_price, 10);
        sViewsWithIds.put(R.id.tv_tag_price, 11);
        sViewsWithIds.put(R.id.bt_forword, 12);
        sViewsWithIds.put(R.id.tv_forward, 13);
        sViewsWithIds.put(R.id.bt_forward_invalidate, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;
    public ItemGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 equals the highest slot plus one. Adding another view with an id needs a new slot
        // and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private ItemGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields nothing observable is registered, so onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.bridalix.x.soul.engine.view.customView.HorizontalWrapLineLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag ties the root to this binding after the root's own tag has been cleared.
        setRootTag(root);
        // Queues the first pass, which with no expressions only resets dirtyFlags.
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
        // Clearing under the same lock that hasPendingBindings uses means that method reports
        // false as soon as the pass ends.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
