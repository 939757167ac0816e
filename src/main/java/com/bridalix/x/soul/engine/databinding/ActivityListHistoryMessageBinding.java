/*
 * Exposes the history message screen's back button, bottom tip text, message RecyclerView and
 * root_layout view, plus a bindable ListHistoryMessageActivity used by the layout.
 * ActivityListHistoryMessageBindingImpl supplies the views and implements setActivity.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.x.soul.engine.view.ListHistoryMessageActivity;

public abstract class ActivityListHistoryMessageBinding extends ViewDataBinding {
  /**
   * Read when bindings are rebuilt; change it through setActivity so the binding is marked dirty
   * and rebound.
   */
  @Bindable
  public ListHistoryMessageActivity mActivity;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final TextView bottomTipText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayoutCompat rootLayout;

  public ActivityListHistoryMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backButton, LinearLayout emptyLayout,
      RecyclerView list, LinearLayoutCompat rootLayout, TextView bottomTipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.list = list;
    this.rootLayout = rootLayout;
    this.bottomTipText = bottomTipText;
  }

  /**
   * Implementations store the activity, which may be null, and schedule a rebind.
   */
  public abstract void setActivity(@Nullable ListHistoryMessageActivity activity);
}
