/*
 * Base holder for a layout with an image, a forward button, the forward layout around it and a
 * separate invalidate layout, each exposed as a final field. The subclass resolves the views, and
 * the base ViewDataBinding keeps the root and the local field count.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBannerChildBinding extends ViewDataBinding {
    @NonNull
    public final TextView forwardButton;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final FrameLayout forwardLayout;
    @NonNull
    public final FrameLayout invalidateLayout;
  public ItemBannerChildBinding(Object _bindingComponent, View _root, int _localFieldCount
      , final TextView forwardButton, final AppCompatImageView icon,
      final FrameLayout forwardLayout, final FrameLayout invalidateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forwardButton = forwardButton;
    this.icon = icon;
    this.forwardLayout = forwardLayout;
    this.invalidateLayout = invalidateLayout;
  }
}
