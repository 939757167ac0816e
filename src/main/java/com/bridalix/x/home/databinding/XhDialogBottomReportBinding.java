/*
 * Abstract binding base that passes the component, root view and observed-field count to
 * ViewDataBinding; it has no view fields of its own.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class XhDialogBottomReportBinding extends ViewDataBinding {

  public XhDialogBottomReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
