/*
 * Holds three views of tdb_title_one_layout: a LinearLayout named scrollView and two
 * AutoLinearLayout fields, each typed by an item view class and the ForwardInfo entity. The root
 * view has no field here, and the subclass only clears its tag.
 */
package com.bridalix.x.nortetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the tdb_title_one_layout layout.
 */
public abstract class TdbTitleOneLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout scrollView;

  /**
   * The type arguments pair ItemForwardPersonView with ForwardInfo. The impl's cast to this
   * generic type is unchecked, so wrong type arguments would show only where the field is used.
   */
  @NonNull
  public final com.bridalix.x.nortetra.widget.AutoLinearLayout<com.bridalix.x.nortetra.view.ItemForwardPersonView, com.bridalix.x.nortetra.entity.ForwardInfo> forwardPersonLayout;

  @NonNull
  public final com.bridalix.x.nortetra.widget.AutoLinearLayout<com.bridalix.x.nortetra.view.ItemForwardProductView, com.bridalix.x.nortetra.entity.ForwardInfo> forwardProductLayout;

  public TdbTitleOneLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout scrollView, com.bridalix.x.nortetra.widget.AutoLinearLayout<com.bridalix.x.nortetra.view.ItemForwardPersonView, com.bridalix.x.nortetra.entity.ForwardInfo> forwardPersonLayout, com.bridalix.x.nortetra.widget.AutoLinearLayout<com.bridalix.x.nortetra.view.ItemForwardProductView, com.bridalix.x.nortetra.entity.ForwardInfo> forwardProductLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.forwardPersonLayout = forwardPersonLayout;
    this.forwardProductLayout = forwardProductLayout;
  }
}
