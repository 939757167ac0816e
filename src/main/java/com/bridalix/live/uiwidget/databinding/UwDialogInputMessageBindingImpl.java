/*
 * Concrete binding that sorts the inflated view tree into the fields of
 * UwDialogInputMessageBinding. It declares no variables and observes no fields. Because of that,
 * the dirty-flag methods only record whether a rebind was requested, and executeBindings has
 * nothing to apply.
 */
package com.bridalix.live.uiwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.live.uiwidget.R;

public class UwDialogInputMessageBindingImpl extends UwDialogInputMessageBinding  {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 holds the root, so these slots
    // start at 1.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.bk_view, 1);
    sViewsWithIds.put(R.id.clInputRoot, 2);
    sViewsWithIds.put(R.id.tvSend, 3);
    sViewsWithIds.put(R.id.etChat, 4);
  }

  public UwDialogInputMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots are needed: the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private UwDialogInputMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields are declared. bindings[0], the root, is passed as rootLayout, and
    // the other slots match the ids registered above.
    super(bindingComponent, root, 0
      , (android.view.View) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
      , (com.bridalix.live.uiwidget.et.ClearEditText) bindings[4]
      , (android.widget.TextView) bindings[3]
      );
    // The root's tag is cleared first, then setRootTag ties the root view to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used. This replaces the all-ones start value from the field initializer
        // during construction.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true from invalidateAll until executeBindings zeroes the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // There are no expressions to evaluate, so a rebind only clears the pending flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
