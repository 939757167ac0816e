/*
 * Abstract binding that exposes three views of one layout as final public fields: a logo
 * ImageView, a title TextView and an ItemSaleView. The generated subclass sets them once; nothing
 * binds data to them, so callers fill the views themselves.
 */
package com.bridalix.x.nortetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the tdb_title_two_layout layout.
 */
public abstract class TdbTitleTwoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView logoImage;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final com.bridalix.x.nortetra.view.ItemSaleView saleView;

  public TdbTitleTwoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView logoImage, android.widget.TextView titleText, com.bridalix.x.nortetra.view.ItemSaleView saleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.saleView = saleView;
  }
}
