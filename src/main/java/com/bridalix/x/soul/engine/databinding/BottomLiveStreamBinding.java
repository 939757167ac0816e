/*
 * Base holder for a bottom bar layout that exposes its left and right buttons as final fields,
 * assigned once in the constructor. A subclass supplies the views, and the base ViewDataBinding
 * receives the root and the local field count.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BottomLiveStreamBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView leftButton;
    @NonNull
    public final AppCompatTextView rightButton;
  public BottomLiveStreamBinding(Object _bindingComponent, View _root, int _localFieldCount
      , final AppCompatTextView leftButton, final AppCompatTextView rightButton,
      final AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }
}
