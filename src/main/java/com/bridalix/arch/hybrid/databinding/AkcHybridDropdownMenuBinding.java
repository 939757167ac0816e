/*
 * Abstract binding for a dropdown menu item that exposes the icon container, the icon, the badge
 * and the title views; the constructor only stores the four views it is given.
 */
package com.bridalix.arch.hybrid.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bridalix.arch.hybrid.widget.BadgeView;

public abstract class AkcHybridDropdownMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final TextView titleText;

  public AkcHybridDropdownMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivIcon, FrameLayout layoutIcon, BadgeView tvBadge, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field names differ from the parameters: ivIcon, layoutIcon, tvBadge and tvTitle become
    // iconImage, iconLayout, badgeView and titleText.
    this.iconImage = ivIcon;
    this.iconLayout = layoutIcon;
    this.badgeView = tvBadge;
    this.titleText = tvTitle;
  }
}
