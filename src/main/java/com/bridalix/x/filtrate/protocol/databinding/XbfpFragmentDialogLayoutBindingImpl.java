/*
 * Concrete binding for that dialog layout. It maps the inflated root into two slots, hands slot 1
 * to the parent as contentContainer and keeps slot 0 as rootLayout. No expressions are bound, so a
 * binding pass only clears the dirty flag.
 */
package com.bridalix.x.filtrate.protocol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bridalix.x.filtrate.protocol.R;

public class XbfpFragmentDialogLayoutBindingImpl extends XbfpFragmentDialogLayoutBinding  {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The view id maps to bindings slot 1, which the constructor casts to FrameLayout; slot 0
    // holds the root layout.
    sViewsWithIds.put(R.id.content_container, 1);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public XbfpFragmentDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root at 0 and the content container at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private XbfpFragmentDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root layout's tag is cleared after mapping, and setRootTag then links the root to this
    // binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // This marks the binding dirty and schedules a first pass, so hasPendingBindings returns true
    // until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // There is nothing to apply; clearing the flag is what makes hasPendingBindings return
        // false afterwards.
        mDirtyFlags = 0;
    }
  }
  // dirty flag: 0x1L requests a full rebind
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
