/*
 * Abstract binding for the forward dialog layout. It holds six stored child views and three
 * bindable inputs, which decide which rows show and what the link and poster labels say. The
 * subclass fills the view fields from its mapped views and implements the setters.
 */
package com.bridalix.x.forward.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.forward.viewmodel.ForwardViewModel;

public abstract class XfwDialogFragmentForwardBinding extends ViewDataBinding {

  @NonNull
  public final TextView tipText;

  @NonNull
  public final View forwardBottomView;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView posterText;

  @NonNull
  public final SwitchCompat setting;

  @NonNull
  public final LinearLayout settingContainer;

  @Bindable
  public boolean isH5;

  @Bindable
  public boolean settingIcon;

  @Bindable
  public int forwardType;

  public XfwDialogFragmentForwardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tipText, FrameLayout dialogForwardFl, View forwardBottomView,
      TextView linkText, TextView posterText, SwitchCompat setting,
      LinearLayout settingContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipText = tipText;
    this.forwardBottomView = forwardBottomView;
    this.linkText = linkText;
    this.posterText = posterText;
    this.setting = setting;
    this.settingContainer = settingContainer;
  }

  public abstract void setIsH5(boolean isH5);

  public abstract void setSettingIcon(boolean settingIcon);

  public abstract void setVm(@Nullable ForwardViewModel vm);
}
