/*
 * Exposes the custom MyProgressView of a progress screen as a public field. The screen has no
 * bindable variables.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.soul.engine.view.customView.MyProgressView;

public abstract class ActivityMyProgressBinding extends ViewDataBinding {
  @NonNull
  public final MyProgressView progressView;

  public ActivityMyProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button progressButton, MyProgressView progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
  }
}
