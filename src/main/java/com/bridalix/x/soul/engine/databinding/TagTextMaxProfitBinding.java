/*
 * Declares the max-profit tag-text binding with one non-null TextView, titleText, filled by the
 * constructor from its tvTitle argument.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TagTextMaxProfitBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  public TagTextMaxProfitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = tvTitle;
  }
}
