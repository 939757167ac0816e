/*
 * Concrete binding for the web page fragment layout: mapBindings collects the root and sixteen
 * tagged views into a 17-slot array, and the constructor casts each slot to its type for
 * AkcHybridFragmentAkwebBinding. The binding starts out dirty, and since no variables are stored,
 * a rebind only clears the dirty flag.
 */
package com.bridalix.arch.hybrid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bridalix.arch.hybrid.R;

public class AkcHybridFragmentAkwebBindingImpl extends AkcHybridFragmentAkwebBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to a slot, from 1 for top_image through 16 for try_again; slot 0 is the
    // root, so the array needs 17 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_image, 1);
    sViewsWithIds.put(R.id.top_gap, 2);
    sViewsWithIds.put(R.id.titleBar, 3);
    sViewsWithIds.put(R.id.left, 4);
    sViewsWithIds.put(R.id.leftText, 5);
    sViewsWithIds.put(R.id.leftImage, 6);
    sViewsWithIds.put(R.id.title, 7);
    sViewsWithIds.put(R.id.right, 8);
    sViewsWithIds.put(R.id.rightText, 9);
    sViewsWithIds.put(R.id.rightImage, 10);
    sViewsWithIds.put(R.id.right_button_view, 11);
    sViewsWithIds.put(R.id.refresh, 12);
    sViewsWithIds.put(R.id.webView, 13);
    sViewsWithIds.put(R.id.loading, 14);
    sViewsWithIds.put(R.id.no_network_layout, 15);
    sViewsWithIds.put(R.id.try_again, 16);
  }
  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  public long mDirtyFlags = -1L;

  public AkcHybridFragmentAkwebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is the highest slot, 16, plus one, because the slots are indexed from 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }
  private AkcHybridFragmentAkwebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are passed in the order of the super constructor's parameters, not in slot order:
    // left is slot 4, leftImage is slot 6 and leftText is slot 5, and slot 1 goes in as the
    // topImage argument.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (androidx.core.widget.ContentLoadingProgressBar) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
        , (android.widget.FrameLayout) bindings[8]
        , (com.bridalix.arch.hybrid.widget.RightButtonView) bindings[11]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[16]
        , (com.bridalix.arch.hybrid.MXWebView) bindings[13]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Slot 0 holds the root RelativeLayout; its tag is cleared here, and setRootTag then links the
    // root view to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 1 makes hasPendingBindings true until executeBindings clears it; the lock on
        // this binding keeps reads and writes of the flag from interleaving.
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
