/*
 * Exposes the send-failed item's views as public final fields: an error container and two text
 * views. Static factories inflate item_msg_send_failed or bind an existing view of it. The short
 * overloads pass DataBindingUtil's default component to the deprecated ones, which call
 * ViewDataBinding's inflateInternal or bind. No binding variable or setter is declared, so the
 * view fields are all the class offers.
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;

public abstract class ItemMsgSendFailedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final TextView tvErrorMessage;

  /**
   * Takes views already resolved by a subclass; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  public ItemMsgSendFailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout errorLayout, TextView tvDebug, TextView tvErrorMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.tvDebug = tvDebug;
    this.tvErrorMessage = tvErrorMessage;
  }

  @NonNull
  public static ItemMsgSendFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMsgSendFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMsgSendFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns an unattached root that the caller must place.
    return ViewDataBinding.<ItemMsgSendFailedBinding>inflateInternal(inflater, R.layout.item_msg_send_failed, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemMsgSendFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemMsgSendFailedBinding>inflateInternal(inflater, R.layout.item_msg_send_failed, root, attachToRoot, bindingComponent);
  }

  public static ItemMsgSendFailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgSendFailedBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only when view is the root of item_msg_send_failed.
    return (ItemMsgSendFailedBinding)bind(bindingComponent, view, R.layout.item_msg_send_failed);
  }
}
