/*
 * Abstract view binding for a dialog layout whose one id-mapped child, a FrameLayout, is exposed
 * as contentContainer; the subclass supplies it from its mapped views.
 */
package com.bridalix.x.filtrate.protocol.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class XbfpFragmentDialogLayoutBinding extends ViewDataBinding {

  public final FrameLayout contentContainer;

  public XbfpFragmentDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
  }
}
