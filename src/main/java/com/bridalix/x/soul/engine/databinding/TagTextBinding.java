/*
 * Declares a tag-text binding that exposes one non-null TextView, titleText, set once by the
 * constructor from the view the implementing subclass maps.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TagTextBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  public TagTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
