/*
 * Exposes the notice text view of a chat list row as a final typed field, filled once by the
 * constructor, so callers set its text without looking it up by id.
 */
package com.bridalix.live.barrage.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the barrage_rv_item_chat_message_notice layout.
 */
public abstract class BarrageRvItemChatMessageNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNoticeContent;

  public BarrageRvItemChatMessageNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvNoticeContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNoticeContent = tvNoticeContent;
  }
}
