/*
 * Gives the live chat message row's content text view as a final typed field; the constructor
 * stores it once, after the parent binding is set up.
 */
package com.bridalix.live.barrage.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the barrage_rv_item_live_chat_message layout.
 */
public abstract class BarrageRvItemLiveChatMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessageContent;

  public BarrageRvItemLiveChatMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMessageContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessageContent = tvMessageContent;
  }
}
