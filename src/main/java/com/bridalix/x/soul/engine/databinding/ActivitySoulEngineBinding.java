/*
 * Base binding for a screen that declares no views or variables of its own.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySoulEngineBinding extends ViewDataBinding {
  public ActivitySoulEngineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
