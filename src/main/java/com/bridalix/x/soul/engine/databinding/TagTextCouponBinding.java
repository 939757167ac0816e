/*
 * Declares the coupon tag-text binding with a single non-null AppCompatTextView, titleText, which
 * the constructor fills from its tvTitle argument supplied by the implementing subclass.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TagTextCouponBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView titleText;

  public TagTextCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = tvTitle;
  }
}
