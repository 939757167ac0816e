/*
 * Concrete binding that maps four views, passes the root ConstraintLayout up as rootLayout and
 * tracks one dirty bit. It claims three variable ids but binds no expressions, so executeBindings
 * only clears the flags.
 */
package com.bridalix.x.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.x.home.R;

public class XhLiveItemMuliBottomChooseBindingImpl extends XhLiveItemMuliBottomChooseBinding {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Three ids fill slots 1 to 3; the root is slot 0.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.dialog_report_content, 1);
    sViewsWithIds.put(R.id.dialog_report_subContent, 2);
    sViewsWithIds.put(R.id.iv_choose, 3);
  }

  public XhLiveItemMuliBottomChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private XhLiveItemMuliBottomChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots reach the base constructor in order 0 to 3, so slot 1 becomes contentText and slot 2
      // becomes subContentText.
      super(bindingComponent, root, 0
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            ,(android.widget.TextView) bindings[1]
            ,(android.widget.TextView) bindings[2]
            ,(android.widget.ImageView) bindings[3]
            );
        // rootLayout is the root view, so this clears the root's binding tag.
        this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
      // the variables are only type-checked, nothing in this layout binds to them
      if (40 == variableId || 29 == variableId) {
          // A null value passes the cast; a non-null value that is not a String throws
          // ClassCastException.
          String text = (String) variable;
      } else if (5 == variableId) {
          Boolean value = (Boolean) variable;
      } else {
          // Ids other than 40, 29 and 5 are not claimed.
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // No expressions exist, so zeroing the flags completes the rebind.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
