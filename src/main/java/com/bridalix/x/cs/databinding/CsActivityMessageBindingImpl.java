/*
 * Concrete binding for cs_activity_message that locates the layout's views and writes no values to
 * them. The public constructor has mapBindings fill a six-slot array and hands the slots to the
 * superclass. Slot 0 holds the root and slots 1 to 5 hold the views keyed in sViewsWithIds. Dirty
 * flags, guarded by synchronized(this), record pending work, and executeBindings only clears them.
 */
package com.bridalix.x.cs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.x.cs.R;
import com.bridalix.x.cs.XCSViewModel;

public class CsActivityMessageBindingImpl extends CsActivityMessageBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are array slots, e.g. R.id.fragment lands in bindings[5];
        // slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tvNetworkError, 3);
        sViewsWithIds.put(R.id.message_refresh, 4);
        sViewsWithIds.put(R.id.fragment, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @Override
    public void setViewModel(@Nullable XCSViewModel vm) {
    }

    public CsActivityMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private CsActivityMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order, 5, 1, 4, 2, 3, so each cast must
        // match the view in that slot.
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (com.welrerio.im.ui.widget.IMStatusTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag of the slot-0 view; setRootTag then registers this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces the all-ones initial value, so hasPendingBindings stays true until
                // executeBindings resets the flags to 0.
                mDirtyFlags = 0x2L;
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
        // Only variable id 39 is accepted; any other id returns false. The value passed in is not
        // kept, because setViewModel has an empty body.
        if (39 == variableId) {
            setViewModel((com.bridalix.x.cs.XCSViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since 0 local fields are registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
