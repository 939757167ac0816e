/*
 * Declares the venue item's binding. It exposes the banner indicator LinearLayoutCompat and the
 * Banner view as non-null fields, which the constructor sets once from the views the implementing
 * subclass maps out of the inflated layout.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

public abstract class ItemVenueBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayoutCompat bannerIndicator;

  @NonNull
  public final Banner banner;

  public ItemVenueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat bannerIndicator, CardView bannerLayout, Banner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerIndicator = bannerIndicator;
    this.banner = banner;
  }
}
