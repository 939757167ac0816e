/*
 * Declares the share bottom dialog's binding. The two LinearLayoutCompat rows, the title, the
 * close icon and the cancel and confirm views are non-null fields, alongside a bindable
 * clickHandle of the dialog fragment's ClickHandle type. Subclasses pass the inflated views to the
 * constructor and must implement setClickHandle, which is the setter for that variable.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.soul.engine.view.fragment.BottomShareDialogFragment;

public abstract class ShareBottomDialogBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayoutCompat layoutPrimary;

  @NonNull
  public final LinearLayoutCompat layoutSecondary;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @Bindable
  public BottomShareDialogFragment.ClickHandle clickHandle;

  public ShareBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat layoutPrimary, LinearLayoutCompat layoutSecondary, TextView titleText,
      AppCompatImageView generalIcon, AppCompatImageView generalIconBold, AppCompatImageView closeIcon,
      TextView cancelText, TextView confirmText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPrimary = layoutPrimary;
    this.layoutSecondary = layoutSecondary;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }

  public abstract void setClickHandle(
      @Nullable BottomShareDialogFragment.ClickHandle clickHandle);
}
