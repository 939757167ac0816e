/*
 * Abstract data binding that keeps a background view, a root LinearLayoutCompat, a ClearEditText
 * and a send TextView as public final fields. The concrete subclass supplies these views when it
 * is constructed.
 */
package com.bridalix.live.uiwidget.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bridalix.live.uiwidget.et.ClearEditText;

public abstract class UwDialogInputMessageBinding extends ViewDataBinding {

  @NonNull
  public final View bkView;

  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final ClearEditText etChat;

  @NonNull
  public final TextView tvSend;

  /**
   * clInputRoot is accepted but not stored, so that ConstraintLayout cannot be reached through
   * this binding.
   */
  public UwDialogInputMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bkView, ConstraintLayout clInputRoot, LinearLayoutCompat rootLayout,
      ClearEditText etChat, TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bkView = bkView;
    this.rootLayout = rootLayout;
    this.etChat = etChat;
    this.tvSend = tvSend;
  }
}
