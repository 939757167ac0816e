/*
 * Base binding type for a live-product item. It exposes the title view, content layout and root
 * layout as fields, and declares setters for product, position and title that an implementation
 * fills in. The badge and bottom layouts are accepted by the constructor but not kept as fields.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.home.main.entity.ProductBean;

public abstract class XhItemLiveProductBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bindable backing fields that the implementation reads in its binding pass; setPosition has
     * no field here.
     */
    @Bindable
    public ProductBean mProduct;
    @Bindable
    public String mTitle;

    public XhItemLiveProductBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout badgeWin, LinearLayout bottomLayout, TextView titleView, LinearLayout contentLayout, ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
    }

    public abstract void setProduct(@Nullable ProductBean product);

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setTitle(@Nullable String title);
}
