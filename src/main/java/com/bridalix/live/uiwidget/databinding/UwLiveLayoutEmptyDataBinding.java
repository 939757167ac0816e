/*
 * Abstract data binding that keeps an image, a root RelativeLayout, a message TextView and a
 * try-again TextView as public final fields. The subclass passes them in.
 */
package com.bridalix.live.uiwidget.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class UwLiveLayoutEmptyDataBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView tryAgain;

  /**
   * Each view argument is stored unchanged in the field of the same name.
   */
  public UwLiveLayoutEmptyDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmpty, RelativeLayout rootLayout, TextView txtMessage, TextView tryAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.rootLayout = rootLayout;
    this.txtMessage = txtMessage;
    this.tryAgain = tryAgain;
  }
}
