/*
 * Concrete binding for the conference layout. mapBindings collects the root scroll view and the
 * three id-listed views into a four-slot array, and the private constructor casts each slot into a
 * final field. A dirty-flag word tells hasPendingBindings whether a pass is due. setConference
 * only records the variable and executeBindings only clears the flags, so this class writes no
 * view content from the IConference.
 */
package com.velvovio.ui.tpv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.tpv.NoScrollHVScrollView;
import com.velvovio.ui.tpv.R;
import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.entity.IConference;
import com.velvovio.ui.xd.view.ProductQRView;

public class TsvConferenceViewBindingImpl extends TsvConferenceViewBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array. Slots 1, 2 and 3 must match the casts in
        // the private constructor, and slot 0 is the root, which is why mapBindings is asked for
        // four slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.x_conference_cl, 1);
        sViewsWithIds.put(R.id.conference_iv, 2);
        sViewsWithIds.put(R.id.conference_qr, 3);
    }
    @NonNull
    public final NoScrollHVScrollView mboundView0;

    public TsvConferenceViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private TsvConferenceViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RetryImageView) bindings[2]
            , (ProductQRView) bindings[3]
            , (ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (NoScrollHVScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run before this body, so this call replaces the all-ones start value
        // with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 10 is accepted; any other id returns false and leaves the binding
        // untouched. A null value with id 10 is stored as null.
        if (10 == variableId) {
            setConference((IConference) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConference(@Nullable IConference Conference) {
        // Only the reference is stored: no dirty bit is set and no rebind is requested here.
        this.mConference = Conference;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // all bits set until the first binding; 0x2 marks a full invalidation
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
