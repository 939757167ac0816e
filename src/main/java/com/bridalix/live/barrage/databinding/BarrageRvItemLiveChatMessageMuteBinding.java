/*
 * Holds the mute chat row's only text view as a final field, stored by the constructor right after
 * the parent binding is built.
 */
package com.bridalix.live.barrage.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the barrage_rv_item_live_chat_message_mute layout.
 */
public abstract class BarrageRvItemLiveChatMessageMuteBinding extends ViewDataBinding {
  @NonNull
  public final TextView idTxt;

  public BarrageRvItemLiveChatMessageMuteBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView idTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idTxt = idTxt;
  }
}
