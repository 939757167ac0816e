/*
 * Holds the one text view of the join chat row as a final field, set once in the constructor after
 * the parent binding is built.
 */
package com.bridalix.live.barrage.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the barrage_rv_item_live_chat_message_join layout.
 */
public abstract class BarrageRvItemLiveChatMessageJoinBinding extends ViewDataBinding {
  @NonNull
  public final TextView idTxt;

  public BarrageRvItemLiveChatMessageJoinBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView idTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idTxt = idTxt;
  }
}
