/*
 * Abstract binding for a live header layout. It exposes the title, subtitle, logo, product count
 * and live name views as final fields. It declares setLiveTitle so that a subclass can write an
 * ILiveTitle into those views.
 */
package com.velvovio.ui.tpv.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.entity.akc.ILiveTitle;

public abstract class TsvLiveHeadBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RetryImageView logoImage;

  @NonNull
  public final TextView productCountText;

  @NonNull
  public final TextView liveNameText;

  /**
   * Holds the value last given to setLiveTitle and may be null; the implementation reads it on
   * each rebind.
   */
  @Bindable
  public ILiveTitle mLiveTitle;

  /**
   * The views arrive in this fixed order, and the implementation must pass its mapped views in the
   * same order.
   */
  public TsvLiveHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, RetryImageView logoImage,
      TextView productCountText, TextView liveNameText, LinearLayout el) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.logoImage = logoImage;
    this.productCountText = productCountText;
    this.liveNameText = liveNameText;
  }

  public abstract void setLiveTitle(@Nullable ILiveTitle liveTitle);
}
