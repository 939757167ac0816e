/*
 * Abstract binding base that exposes the root ConstraintLayout as contentLayout; views arrive by
 * constructor position, and the component, root and field count go to ViewDataBinding.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class XhDialogPublishMaterialBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout contentLayout;
  public XhDialogPublishMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentContainer, ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
  }

}
