/*
 * Abstract binding for the style base layout. It holds the bindable view model and passes the
 * binding component, root view and observed-field count on to ViewDataBinding.
 */
package com.cyvarel.android.library.style.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.android.library.style.viewmodel.IBaseViewModel;

public abstract class StyleLayoutBaseBindingBinding extends ViewDataBinding {

  @Bindable
  public IBaseViewModel mViewModel;

  public StyleLayoutBaseBindingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
