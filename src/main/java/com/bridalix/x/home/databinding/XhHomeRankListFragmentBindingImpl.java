/*
 * Concrete binding that maps six views, keeps the root ConstraintLayout as mboundView0 and tracks
 * dirty state in one bit. It claims one variable id but stores nothing and binds no expressions,
 * so executeBindings only clears the flags.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.x.home.R;
import com.bridalix.x.home.main.viewmodel.HomeRankListViewModel;
import com.bridalix.x.home.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class XhHomeRankListFragmentBindingImpl extends XhHomeRankListFragmentBinding {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Five ids take slots 1 to 5 in the order listed here. The constructor casts each slot to a
    // fixed view type, so this table and those casts must agree.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_top_tip, 1);
    sViewsWithIds.put(R.id.content_tab_view, 2);
    sViewsWithIds.put(R.id.magic_indicator, 3);
    sViewsWithIds.put(R.id.viewPager, 4);
    sViewsWithIds.put(R.id.tv_bottom_tip, 5);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public XhHomeRankListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Six slots: the root at 0 plus the five ids.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private XhHomeRankListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to fit the base constructor: 2, 3, 5, 1 and 4 feed contentTabView,
    // magicIndicator, bottomTipText, topTipText and viewPager.
    super(bindingComponent, root, 0
              , (LinearLayout) bindings[2]
              , (MagicIndicator) bindings[3]
              , (TextView) bindings[5]
              , (TextView) bindings[1]
              , (NoScrollViewPager) bindings[4]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value leaves hasPendingBindings true until executeBindings runs.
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
      // Only id 44 is claimed; any other id returns false. A null value passes the cast, while a
      // non-null value of another type throws ClassCastException.
      if (44 == variableId) {
          // the view model is only type-checked, nothing in this layout binds to it
          HomeRankListViewModel viewModel = (HomeRankListViewModel) variable;
      } else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HomeRankListViewModel viewModel) {
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clears the flags under the same lock that invalidateAll uses.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
