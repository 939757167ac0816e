/*
 * Holds typed references to the banner screen's Banner and a LinearLayoutCompat, filled by
 * ActivityBannerBindingImpl through the constructor, which forwards the binding component, root
 * and local field count to ViewDataBinding.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

public abstract class ActivityBannerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final Banner banner;

  public ActivityBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat rootLayout, Banner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.banner = banner;
  }
}
