/*
 * Base holder for a layout with a title, an avatar ShapeableImageView, an arrow icon and an action
 * text, each exposed as a final field assigned once in the constructor. A subclass supplies the
 * views, and the base ViewDataBinding keeps the root and the local field count.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemLinkCustomBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final AppCompatImageView arrowIcon;
    @NonNull
    public final TextView actionText;
  public ItemLinkCustomBinding(Object _bindingComponent, View _root, int _localFieldCount
      , final TextView titleText, final ShapeableImageView avatarImage,
      final AppCompatImageView arrowIcon, final TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.arrowIcon = arrowIcon;
    this.actionText = actionText;
  }
}
