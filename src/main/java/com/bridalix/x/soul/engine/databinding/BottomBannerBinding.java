/*
 * Exposes the Banner view of a bottom banner layout as a public field; the left and right text
 * views passed to the constructor are not stored.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

public abstract class BottomBannerBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerView;

  public BottomBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerView, AppCompatTextView leftButton, AppCompatTextView rightButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
  }
}
