/*
 * Base holder for a loading dialog layout that exposes its root LinearLayout and its tip TextView
 * as final fields. The subclass resolves the views and passes them in, and the base
 * ViewDataBinding keeps the root and the local field count.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BottomLoadingDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tipTextView;
  public BottomLoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
      , final LinearLayout rootLayout, final ProgressBar progressBar1, final TextView tipTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tipTextView = tipTextView;
  }
}
