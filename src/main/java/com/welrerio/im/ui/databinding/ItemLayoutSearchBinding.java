/*
 * Declares typed handles to the four views of the search result row, plus the MessageRecord that
 * row shows, and static factories that inflate or bind that layout. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated forms, which reach
 * ViewDataBinding. Subclasses supply the view references through the constructor. They also
 * implement setMessageRecord so that a new record marks the binding for a refresh.
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.view.CircleImageView;
import com.welrerio.im.ui.search.MessageRecord;

public abstract class ItemLayoutSearchBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  /**
   * Holds the record last passed to setMessageRecord, which may be null; getMessageRecord returns
   * it, and the subclass reads it when it redraws the row.
   */
  @Bindable
  public MessageRecord mMessageRecord;

  public ItemLayoutSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, TextView content, TextView name, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.content = content;
    this.name = name;
    this.time = time;
  }

  public abstract void setMessageRecord(@Nullable MessageRecord messageRecord);

  @Nullable
  public MessageRecord getMessageRecord() {
    return mMessageRecord;
  }

  @NonNull
  public static ItemLayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the root is returned unattached and gets no
    // layout params from a container.
    return ViewDataBinding.<ItemLayoutSearchBinding>inflateInternal(inflater, R.layout.item_layout_search, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemLayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemLayoutSearchBinding>inflateInternal(inflater, R.layout.item_layout_search, root, attachToRoot, bindingComponent);
  }

  public static ItemLayoutSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes view is the root of item_layout_search.
    return (ItemLayoutSearchBinding)bind(bindingComponent, view, R.layout.item_layout_search);
  }
}
