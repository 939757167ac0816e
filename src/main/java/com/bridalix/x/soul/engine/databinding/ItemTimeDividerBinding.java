/*
 * Holds the time-divider item's root FrameLayout and its TextView as non-null fields, set once in
 * the constructor from the views the implementing subclass supplies; the local field count is
 * passed on to ViewDataBinding.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTimeDividerBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView timeString;

  public ItemTimeDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, TextView timeString) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.timeString = timeString;
  }
}
