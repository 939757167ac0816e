/*
 * Concrete binding for the dropdown menu item layout: it collects the root and the four tagged
 * views into slots, passes them to AkcHybridDropdownMenuBinding and marks itself dirty. No
 * variables are stored, so a rebind only clears the flag.
 */
package com.bridalix.arch.hybrid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bridalix.arch.hybrid.R;

public class AkcHybridDropdownMenuBindingImpl extends AkcHybridDropdownMenuBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot map: 1 is layoutIcon, 2 is ivIcon, 3 is tvBadge and 4 is tvTitle; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutIcon, 1);
    sViewsWithIds.put(R.id.ivIcon, 2);
    sViewsWithIds.put(R.id.tvBadge, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public long mDirtyFlags = -1L;

  public AkcHybridDropdownMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private AkcHybridDropdownMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The super call reorders the slots to match its parameter list and passes slot 2 before slot
    // 1, so keep both in step if the table changes.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        , (com.bridalix.arch.hybrid.widget.BadgeView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The dirty flag starts at -1, is set to 1 here and is cleared to 0 by executeBindings;
        // every read and write of it locks this binding.
        mDirtyFlags = 1;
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
        mDirtyFlags = 0;
    }
  }
}
