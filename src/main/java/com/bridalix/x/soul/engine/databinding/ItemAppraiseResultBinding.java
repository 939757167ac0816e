/*
 * Base holder for a layout with a head icon, a user avatar and an operation text view, each
 * exposed as a final field. The subclass resolves the views, and the base ViewDataBinding keeps
 * the root and the local field count.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemAppraiseResultBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView headIcon;
    @NonNull
    public final ShapeableImageView userIcon;
    @NonNull
    public final TextView operateText;
  public ItemAppraiseResultBinding(Object _bindingComponent, View _root, int _localFieldCount
      , final AppCompatImageView headIcon, final ShapeableImageView userIcon,
      final TextView operateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headIcon = headIcon;
    this.userIcon = userIcon;
    this.operateText = operateText;
  }
}
