/*
 * Declares the binding for a product title header with a label image, xHeadLogo image, coupon
 * layout, and number and name text views, tied to one nullable IProductTitle. The constructor
 * forwards the binding component, root and observed-field count to ViewDataBinding and keeps the
 * views in public final fields. TsvXHeadBindingImpl fills those views from a mapped array and
 * implements setProductTitle.
 */
package com.velvovio.ui.tpv.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.entity.IProductTitle;

public abstract class TsvXHeadBinding extends ViewDataBinding {

    /**
     * Read by the subclass's executeBindings for the number, name and label visibility; null until
     * set.
     */
    @Bindable
    public IProductTitle mProductTitle;

    public TsvXHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull LinearLayout couponLayout, @NonNull ImageView labelImage, @NonNull RetryImageView xHeadLogo, @NonNull FrameLayout xHeadLogoCv, @NonNull TextView productNumberText, @NonNull TextView productNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponLayout = couponLayout;
        this.labelImage = labelImage;
        this.xHeadLogo = xHeadLogo;
        this.productNumberText = productNumberText;
        this.productNameText = productNameText;
    }

    @NonNull
    public final LinearLayout couponLayout;

    @NonNull
    public final ImageView labelImage;

    @NonNull
    public final RetryImageView xHeadLogo;

    @NonNull
    public final TextView productNumberText;

    @NonNull
    public final TextView productNameText;

    public abstract void setProductTitle(@Nullable IProductTitle productTitle);

    @Nullable
    public IProductTitle getProductTitle() {
        return mProductTitle;
    }
}
