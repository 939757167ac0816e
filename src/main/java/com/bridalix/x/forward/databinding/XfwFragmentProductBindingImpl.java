/*
 * Concrete product binding with no expressions. It maps three slots, passes slot 1 as
 * productCardview and slot 2 as productView in the parent's order, and keeps slot 0 as rootLayout.
 * Its binding passes only clear the dirty flag.
 */
package com.bridalix.x.forward.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bridalix.x.forward.R;

public class XfwFragmentProductBindingImpl extends XfwFragmentProductBinding  {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The value is the bindings index. productCardview comes from index 1, productView from index
    // 2, and the root sits at 0.
    sViewsWithIds.put(R.id.product_cardview, 1);
    sViewsWithIds.put(R.id.product_view, 2);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public XfwFragmentProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count of 3 must cover the highest index in sViewsWithIds, which is 2, plus the root
    // at 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private XfwFragmentProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]
        , (com.velvovio.ui.xd.view.ProductView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag links the root to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only flag set here; any nonzero value makes hasPendingBindings return true.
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
      // Only id 39 with a ForwardProductViewModel is accepted; any other id returns false, and a
      // value of another type throws ClassCastException.
      if (39 == variableId) {
        setVm((com.bridalix.x.forward.viewmodel.ForwardProductViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.bridalix.x.forward.viewmodel.ForwardProductViewModel Vm) {
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clears the flag; no view is changed.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag: 0x2L requests a full rebind
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
