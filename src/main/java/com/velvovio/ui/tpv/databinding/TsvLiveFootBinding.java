/*
 * Abstract binding for a live footer layout. It holds the head, price, badge, count, retry and
 * description views as final fields. It declares setLiveInfo so that a subclass can push an
 * INXLiveInfo into those views.
 */
package com.velvovio.ui.tpv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.entity.akc.INXLiveInfo;

public abstract class TsvLiveFootBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RetryImageView retryImage;

  @NonNull
  public final TextView descText;

  /**
   * Holds the value last given to setLiveInfo, which accepts null, so this field may be null.
   */
  @Bindable
  public INXLiveInfo mLiveInfo;

  /**
   * Each view argument is stored in the field of the same name; the subclass decides which view
   * from the inflated layout goes into which argument.
   */
  public TsvLiveFootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headImage, LinearLayout rootLayout, TextView priceText, ImageView badgeImage,
      TextView countText, RetryImageView retryImage, TextView descText) {
    // The base class gets the binding component, the root view and the number of local fields it
    // observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.headImage = headImage;
    this.priceText = priceText;
    this.badgeImage = badgeImage;
    this.countText = countText;
    this.retryImage = retryImage;
    this.descText = descText;
  }

  public abstract void setLiveInfo(@Nullable INXLiveInfo liveInfo);
}
