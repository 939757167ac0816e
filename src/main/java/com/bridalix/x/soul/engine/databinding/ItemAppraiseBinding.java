/*
 * Base holder for a layout with like and unlike controls. It exposes each button, the layout that
 * wraps each one and the user's ShapeableImageView as final fields. The subclass finds the views
 * by id and passes them in constructor order. The base ViewDataBinding keeps the root and the
 * local field count, and this class binds no data itself.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemAppraiseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView likeButton;
    @NonNull
    public final AppCompatTextView unlikeButton;
    @NonNull
    public final ShapeableImageView userIcon;
    @NonNull
    public final LinearLayoutCompat likeLayout;
    @NonNull
    public final LinearLayoutCompat unlikeLayout;
  public ItemAppraiseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , final AppCompatTextView likeButton, final AppCompatTextView unlikeButton,
      final AppCompatTextView divideLineDesc, final ShapeableImageView userIcon,
      final LinearLayoutCompat likeLayout, final LinearLayoutCompat unlikeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeButton = likeButton;
    this.unlikeButton = unlikeButton;
    this.userIcon = userIcon;
    this.likeLayout = likeLayout;
    this.unlikeLayout = unlikeLayout;
  }
}
