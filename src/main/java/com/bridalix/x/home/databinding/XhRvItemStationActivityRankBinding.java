/*
 * Declares the binding for a station activity rank item. It exposes the included common product
 * binding and four bindable values: a subtitle, a rank bean, a rank index and a sale count. A
 * subclass implements their abstract setters to push the values into the item.
 */
package com.bridalix.x.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.home.main.entity.draw.StationActivityRankBean;
import com.bridalix.x.widget.marquee.MarqueeLayout;

public abstract class XhRvItemStationActivityRankBinding extends ViewDataBinding {
  @NonNull
  public final XhSubItemCommonProductBinding productBinding;

  @Bindable
  public String mSubtitle;

  @Bindable
  public StationActivityRankBean mRankBean;

  @Bindable
  public Integer mRankIndex;

  @Bindable
  public Integer mSaleCount;

  public XhRvItemStationActivityRankBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MarqueeLayout marqueeLayout, XhSubItemCommonProductBinding productBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productBinding = productBinding;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setRankBean(@Nullable StationActivityRankBean rankBean);

  public abstract void setRankIndex(@Nullable Integer rankIndex);

  public abstract void setSaleCount(@Nullable Integer saleCount);
}
