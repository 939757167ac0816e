/*
 * Abstract data binding that keeps the root LinearLayout, a message TextView and a try-again
 * TextView as public final fields.
 */
package com.bridalix.live.uiwidget.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class UwLiveLayoutNoNetworkBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView tryAgain;

  /**
   * ivNetError is passed in but not stored, so that image has no field in this binding.
   */
  public UwLiveLayoutNoNetworkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNetError, LinearLayout rootLayout, TextView txtMessage,
      TextView tryAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.txtMessage = txtMessage;
    this.tryAgain = tryAgain;
  }
}
