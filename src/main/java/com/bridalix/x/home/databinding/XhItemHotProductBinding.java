/*
 * Declares the views and three bindable values (product, position and rank) for a hot product list
 * item, including a nested binding for the shared product part. Getters return the stored fields,
 * which stay null until assigned. Assigning and rebinding are left to the abstract setters.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.home.main.entity.draw.HotProductBean;
import com.bridalix.x.widget.marquee.MarqueeLayout;

public abstract class XhItemHotProductBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final MarqueeLayout marqueeLayout;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final TextView countView;

    /**
     * Binding of an included layout; its views are reached through it rather than through this
     * class.
     */
    @NonNull
    public final XhSubItemCommonProductBinding subProductBinding;

    @Bindable
    public HotProductBean mProduct;

    /**
     * Boxed, so null is a valid value for both position and rank.
     */
    @Bindable
    public Integer mPosition;

    @Bindable
    public Integer mRank;

    /**
     * ViewDataBinding receives only the first three arguments; the rest are the item views
     * resolved from the inflated layout.
     */
    public XhItemHotProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleView, View dividerView, MarqueeLayout marqueeLayout, TextView priceView,
        TextView countView, XhSubItemCommonProductBinding subProductBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.marqueeLayout = marqueeLayout;
        this.priceView = priceView;
        this.countView = countView;
        this.subProductBinding = subProductBinding;
    }

    public abstract void setProduct(@Nullable HotProductBean product);

    @Nullable
    public HotProductBean getProduct() {
        return mProduct;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setRank(@Nullable Integer rank);

    @Nullable
    public Integer getRank() {
        return mRank;
    }

}
