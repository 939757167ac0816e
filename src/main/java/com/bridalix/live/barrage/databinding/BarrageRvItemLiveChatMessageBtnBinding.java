/*
 * Exposes the content text and the button text of a chat row with a button as two final typed
 * fields, stored in constructor order after the parent binding is set up.
 */
package com.bridalix.live.barrage.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the barrage_rv_item_live_chat_message_btn layout.
 */
public abstract class BarrageRvItemLiveChatMessageBtnBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvBtn;

  public BarrageRvItemLiveChatMessageBtnBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent, TextView tvBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvBtn = tvBtn;
  }
}
