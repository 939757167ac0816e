/*
 * Abstract binding base that exposes a root ConstraintLayout, a divider View, an inner
 * contentLayout, and title and subtitle TextViews as final fields set once in the constructor.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bridalix.android.library.kit.widget.RoundCornerLayout;

public abstract class XhLiveWindowLiveFloatBinding extends ViewDataBinding {

  @NonNull
  public final RoundCornerLayout containerFloatRcl;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final View divider;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  /**
   * Views arrive by position. The list holds two ConstraintLayouts and two TextViews, so
   * rootLayout and contentLayout, or titleText and subtitleText, could be swapped without a
   * compile error.
   */
  public XhLiveWindowLiveFloatBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         RoundCornerLayout cornerLayout, ConstraintLayout rootLayout, ImageView closeIcon, View divider, ConstraintLayout contentLayout, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerFloatRcl = cornerLayout;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
