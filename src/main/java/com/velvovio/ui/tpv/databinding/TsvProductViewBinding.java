/*
 * Declares the binding for a product layout. It covers a scroll view, head, price, time-state and
 * QR views, two description text views and four RetryImageView images inside a constraint
 * container, all bound to one nullable IProduct. The constructor forwards the binding component,
 * root and observed-field count to ViewDataBinding and stores the views in public final fields.
 * TsvProductViewBindingImpl supplies those views from a mapped array and implements setProduct.
 */
package com.velvovio.ui.tpv.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.tpv.NoScrollHVScrollView;
import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.entity.IProduct;
import com.velvovio.ui.xd.view.ProductHeadView;
import com.velvovio.ui.xd.view.ProductPriceView;
import com.velvovio.ui.xd.view.ProductQRView;
import com.velvovio.ui.xd.view.ProductTimeStateView;

public abstract class TsvProductViewBinding extends ViewDataBinding {

    /**
     * Written by setProduct in the subclass and read by its executeBindings to fill the size and
     * style text; null until set.
     */
    @Bindable
    public IProduct mProduct;

    /**
     * Arguments are positional, and the four RetryImageView and two description TextView arguments
     * share types, so swapping two of them still compiles but wires the wrong view to the field.
     */
    public TsvProductViewBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull LinearLayout protrudeProductDescLl, @NonNull ProductQRView productQr, @NonNull TextView sizeDescText, @NonNull TextView styleDescText, @NonNull NoScrollHVScrollView scrollView, @NonNull ProductHeadView productHead, @NonNull ProductPriceView productPrice, @NonNull ProductTimeStateView productTimeState, @NonNull ConstraintLayout xProductCl, @NonNull RetryImageView firstImage, @NonNull RetryImageView twoImage, @NonNull RetryImageView threeImage, @NonNull RetryImageView fourImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productQr = productQr;
        this.sizeDescText = sizeDescText;
        this.styleDescText = styleDescText;
        this.scrollView = scrollView;
        this.productHead = productHead;
        this.productPrice = productPrice;
        this.productTimeState = productTimeState;
        this.xProductCl = xProductCl;
        this.firstImage = firstImage;
        this.twoImage = twoImage;
        this.threeImage = threeImage;
        this.fourImage = fourImage;
    }

    @NonNull
    public final ProductQRView productQr;

    @NonNull
    public final TextView sizeDescText;

    @NonNull
    public final TextView styleDescText;

    @NonNull
    public final NoScrollHVScrollView scrollView;

    @NonNull
    public final ProductHeadView productHead;

    @NonNull
    public final ProductPriceView productPrice;

    @NonNull
    public final ProductTimeStateView productTimeState;

    @NonNull
    public final ConstraintLayout xProductCl;

    @NonNull
    public final RetryImageView firstImage;

    @NonNull
    public final RetryImageView twoImage;

    @NonNull
    public final RetryImageView threeImage;

    @NonNull
    public final RetryImageView fourImage;

    /**
     * The shown implementation also marks the product dirty and schedules a rebind, so callers do
     * not need to call executeBindings themselves.
     */
    public abstract void setProduct(@Nullable IProduct product);

    @Nullable
    public IProduct getProduct() {
        return mProduct;
    }
}
