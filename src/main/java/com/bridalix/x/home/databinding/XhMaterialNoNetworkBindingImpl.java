/*
 * Binds an error layout that has no data inputs. The constructor locates the error image, error
 * text and retry button by id and passes them to the base class, then schedules one pass that
 * writes nothing. setVariable returns true without storing anything, onFieldChange returns false,
 * and executeBindings only clears the dirty flags.
 */
package com.bridalix.x.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.bridalix.x.home.R;

public class XhMaterialNoNetworkBindingImpl extends XhMaterialNoNetworkBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_error, 1);
        sViewsWithIds.put(R.id.tv_error, 2);
        // Slots 1 to 3 hold the image, text and retry button found by id; slot 0 is the root.
        sViewsWithIds.put(R.id.btn_retry_error, 3);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public XhMaterialNoNetworkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private XhMaterialNoNetworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes retry button, image and error text in that order, which
        // differs from their slot order of 3, 1, 2.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 marks one pending pass; no mask reads it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True until executeBindings first runs and clears the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id while storing nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does here, since the layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
