/*
 * Abstract product binding that exposes the two id-mapped views and a setter for its
 * ForwardProductViewModel input.
 */
package com.bridalix.x.forward.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.xd.view.ProductView;
import com.bridalix.x.forward.viewmodel.ForwardProductViewModel;

/**
 * Binding for the product layout. productCardview and productView are looked up by id, and no
 * expressions are bound.
 */
public abstract class XfwFragmentProductBinding extends ViewDataBinding {

  @NonNull
  public final CardView productCardview;

  @NonNull
  public final ProductView productView;

  /**
   * Unlike the live binding, this constructor takes the card view before the custom view, and the
   * implementation's casts must follow that order.
   */
  public XfwFragmentProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView productCardview, ProductView productView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productCardview = productCardview;
    this.productView = productView;
  }

  public abstract void setVm(@Nullable ForwardProductViewModel vm);
}
