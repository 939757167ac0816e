/*
 * Holds typed references to the auto line feed screen's views, so callers reach them without
 * findViewById: two add buttons, a title text and two wrapping layouts.
 * ActivityAutoLineFeedLayoutBindingImpl locates the views and passes them to the constructor.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.soul.engine.view.customView.AutoNewLineViewGroup;
import com.bridalix.x.soul.engine.view.customView.AutoRowLayout;
import com.bridalix.x.soul.engine.view.customView.HorizontalWrapLineLayout;
import com.bridalix.x.soul.engine.view.customView.LineWrapLayout;

public abstract class ActivityAutoLineFeedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button addButton;

  @NonNull
  public final Button addButton02;

  @NonNull
  public final HorizontalWrapLineLayout horizontalWrapLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LineWrapLayout wrapLayout;

  /**
   * Views arrive already located. The constructor forwards the binding component, root and local
   * field count to ViewDataBinding, and stores the views that are exposed as fields.
   */
  public ActivityAutoLineFeedLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LineWrapLayout wrapLayout, AutoNewLineViewGroup layout02,
      HorizontalWrapLineLayout horizontalWrapLayout, AutoRowLayout layout05, Button addButton,
      Button addButton02, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wrapLayout = wrapLayout;
    this.horizontalWrapLayout = horizontalWrapLayout;
    this.addButton = addButton;
    this.addButton02 = addButton02;
    this.titleText = titleText;
  }
}
