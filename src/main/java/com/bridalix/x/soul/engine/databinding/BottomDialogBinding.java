/*
 * Describes a bottom dialog layout with two icons, a container, a RecyclerView and title and
 * subtitle texts. It also declares a bindable PullMessageViewmodel that subclasses set through
 * setPullMessageViewmodel.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.x.soul.engine.viewmodel.PullMessageViewmodel;

public abstract class BottomDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Holds the view model most recently passed to the setter; it may be null.
   */
  @Bindable
  public PullMessageViewmodel mPullMessageViewmodel;

  /**
   * Views are assigned to the fields of the same name in parameter order, so subclasses must pass
   * them in exactly this sequence.
   */
  public BottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leftIcon, AppCompatImageView rightIcon, LinearLayout container,
      RecyclerView recyclerView, TextView titleText, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Left for the concrete binding to store the view model and request a rebind.
   */
  public abstract void setPullMessageViewmodel(@Nullable PullMessageViewmodel pullMessageViewmodel);
}
