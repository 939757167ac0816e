/*
 * Abstract binding base that exposes one TextView as titleText, assigned once in the constructor.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class XhLayoutLiveSectionHeaderBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;
  public XhLayoutLiveSectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

}
