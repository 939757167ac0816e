/*
 * Abstract binding for the dropdown layout that exposes its menu container as menuLayout;
 * AkcHybridDropdownBindingImpl finds the views and passes them to this constructor.
 */
package com.bridalix.arch.hybrid.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AkcHybridDropdownBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout menuLayout;

  public AkcHybridDropdownBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivIndicator, LinearLayout llMenus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuLayout = llMenus;
  }
}
