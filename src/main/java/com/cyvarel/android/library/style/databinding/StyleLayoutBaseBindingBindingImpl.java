/*
 * Concrete binding for the style base layout. It maps the root ConstraintLayout and tracks pending
 * work in mDirtyFlags under the instance lock. invalidateAll sets the flags and requests a rebind,
 * hasPendingBindings reports them, and executeBindings clears them without pushing any view model
 * value into a view.
 */
package com.cyvarel.android.library.style.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.android.library.style.viewmodel.IBaseViewModel;

public class StyleLayoutBaseBindingBindingImpl extends StyleLayoutBaseBindingBinding {

  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll runs.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout mboundView0;

  public StyleLayoutBaseBindingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // mapBindings returns one slot per tracked view, and slot 0 is the root.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The layout tag has served its purpose once the view is mapped, so it is cleared here.
    // setRootTag then records this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only one variable id is accepted. Any other id returns false so the caller can tell it was
      // ignored, and the assignment itself does not request a rebind.
      if (38 == variableId) {
        this.mViewModel = (IBaseViewModel) variable;
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
