/*
 * Declares the binding for a material item layout and exposes its tag text view to callers. It has
 * no bindable variables, so a subclass only has to map views.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class XhReplayMaterialItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tagView;

  public XhReplayMaterialItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvProduct, ImageView ivProduct, TextView tagView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagView = tagView;
  }
}
