/*
 * Abstract binding base that exposes a root ConstraintLayout and two TextViews as final fields;
 * the subclass supplies them, together with an ImageView, by constructor position.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class XhLiveItemMuliBottomChooseBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final TextView contentText;
  @NonNull
  public final TextView subContentText;

  /**
   * contentText and subContentText are adjacent TextViews, so passing them in the wrong order
   * still compiles.
   */
  public XhLiveItemMuliBottomChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              ConstraintLayout rootLayout, TextView contentText, TextView subContentText,
                                              ImageView chooseIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentText = contentText;
    this.subContentText = subContentText;
  }
}
