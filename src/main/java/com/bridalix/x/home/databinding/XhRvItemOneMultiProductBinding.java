/*
 * Declares the view fields and bindable variables of the multi-product list item, which
 * XhRvItemOneMultiProductBindingImpl fills from its mapped view array. Only the image and the two
 * text views are kept; contentView and spaceLast reach the constructor but are not stored. The
 * setters are abstract so the subclass can set its own dirty bits and request a rebind.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.home.main.entity.ProductBean;

public abstract class XhRvItemOneMultiProductBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivProductImage;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSerialNumber;
    @Bindable
    public ProductBean mProduct;
    /**
     * Compared with mProduct's serial number when binding, to pick the highlighted name color and
     * serial background.
     */
    @Bindable
    public String mSelectedSerialNumber;
    @Bindable
    public String mImageUrl;
    public XhRvItemOneMultiProductBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout contentView, ImageView ivProductImage, Space spaceLast, TextView tvName
        , TextView tvSerialNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivProductImage = ivProductImage;
        this.tvName = tvName;
        this.tvSerialNumber = tvSerialNumber;
    }
    public abstract void setProduct(@Nullable ProductBean product);
    public abstract void setSelectedSerialNumber(@Nullable String selectedSerialNumber);
    public abstract void setImageUrl(@Nullable String imageUrl);
}
