/*
 * Abstract data binding that exposes only the message TextView of a loading layout.
 */
package com.bridalix.live.uiwidget.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class UwLiveLayoutLoadingBinding extends ViewDataBinding {

  @NonNull
  public final TextView txtMessage;

  /**
   * progressAnimation is taken but not stored, so the image has no field in this binding.
   */
  public UwLiveLayoutLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView progressAnimation, TextView txtMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtMessage = txtMessage;
  }
}
