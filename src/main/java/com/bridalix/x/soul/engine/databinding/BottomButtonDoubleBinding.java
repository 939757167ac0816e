/*
 * Exposes the left and right text-view buttons of a two-button bottom bar as public fields.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BottomButtonDoubleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView leftButton;

  @NonNull
  public final AppCompatTextView rightButton;

  public BottomButtonDoubleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView leftButton, AppCompatTextView rightButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }
}
