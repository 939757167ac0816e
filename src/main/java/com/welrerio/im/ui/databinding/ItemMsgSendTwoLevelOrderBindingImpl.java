/*
 * Builds the order send item binding by id lookup alone. The constructor maps the root and
 * thirteen descendants with ids into a fourteen-slot array, passes them to the base class and
 * queues one pass. With no variables or observed fields, executeBindings only clears mDirtyFlags.
 * The binding's work is done once its view fields are filled.
 */
package com.welrerio.im.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;

public class ItemMsgSendTwoLevelOrderBindingImpl extends ItemMsgSendTwoLevelOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    public ItemMsgSendTwoLevelOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 covers the root at slot 0 plus the thirteen ids in the static block, whose highest
        // slot is 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ItemMsgSendTwoLevelOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order, not slot order: avatar is slot 4,
        // cbChoose slot 1 and rootLayout slot 0, the root itself.
        super(bindingComponent, root, 0
            , (com.welrerio.im.ui.chat.view.CircleImageView) bindings[4]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.welrerio.im.ui.widget.IMBottomView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (com.welrerio.im.ui.widget.OrderCardView) bindings[12]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
        );

        // Only the root's tag is cleared; the other thirteen views were matched by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 marks a pass as owed, so hasPendingBindings returns true until
            // executeBindings runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
        // The reset stays under the lock, so a concurrent invalidateAll either lands before it or
        // leaves its 1 for the next check.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    static {
        sIncludes = null;
        // Each put must agree with the cast at the same slot in the private constructor. A wrong
        // slot either throws ClassCastException when the binding is built or, for views of the
        // same type, puts the wrong view in a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_choose, 1);
        sViewsWithIds.put(R.id.rl_avatar, 2);
        sViewsWithIds.put(R.id.top_view, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.hat, 5);
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.send_loading, 7);
        sViewsWithIds.put(R.id.send_status, 8);
        sViewsWithIds.put(R.id.ll_container, 9);
        sViewsWithIds.put(R.id.tv_order_shop_number, 10);
        sViewsWithIds.put(R.id.tv_order_shop_state, 11);
        sViewsWithIds.put(R.id.ocv, 12);
        sViewsWithIds.put(R.id.errView, 13);
    };
}
