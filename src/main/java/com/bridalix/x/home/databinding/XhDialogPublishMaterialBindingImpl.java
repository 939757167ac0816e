/*
 * Concrete binding that maps two views and uses the root ConstraintLayout itself as contentLayout,
 * with one dirty bit. It has no variables or observed fields, so a rebind only clears the flags.
 */
package com.bridalix.x.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.x.home.R;

public class XhDialogPublishMaterialBindingImpl extends XhDialogPublishMaterialBinding {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // content_container takes slot 1; the root fills slot 0.
    sViewsWithIds.put(R.id.content_container, 1);
  }

  public XhDialogPublishMaterialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private XhDialogPublishMaterialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 0, the root, becomes contentLayout, so that field and the binding's root are the same
      // view.
      super(bindingComponent, root, 0
            ,(android.widget.FrameLayout) bindings[1]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // contentLayout is the root, so this clears the binding tag that mapBindings read from it.
        this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
        mDirtyFlags = 0x1L;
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // No expressions exist, so zeroing the flags completes the pass.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
