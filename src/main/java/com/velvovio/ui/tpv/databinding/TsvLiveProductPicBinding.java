/*
 * Abstract binding for a product picture layout that keeps its price TextView as a field and
 * declares no variables.
 */
package com.velvovio.ui.tpv.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.tpv.RetryImageView;

public abstract class TsvLiveProductPicBinding extends ViewDataBinding {
  @NonNull
  public final TextView priceText;

  public TsvLiveProductPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RetryImageView heraldImage, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceText = priceText;
  }
}
