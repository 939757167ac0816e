/*
 * Holds the thirteen views of the product price row as final fields, and the price data as the
 * bindable mProductPrice. The protected constructor passes the binding component, root and local
 * field count to ViewDataBinding. It then stores each view in the order the parameters are
 * declared. setProductPrice is left to a concrete subclass, while getProductPrice reads the field
 * back.
 */
package com.velvovio.ui.tpv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.xd.entity.IProductPrice;

/**
 * Base binding for the price row of the product poster (tsv_x_product_money), fed through
 * setProductPrice.
 */
public abstract class TsvXProductMoneyBinding extends ViewDataBinding {

    /**
     * The constructor does not assign this, so getProductPrice returns null until the field is
     * set.
     */
    @Bindable
    protected IProductPrice mProductPrice;

    @NonNull
    public final View bottomView;
    @NonNull
    public final ImageView hotExplosiveProducts;
    @NonNull
    public final TextView composeCountView;
    @NonNull
    public final ImageView composeIconView;
    @NonNull
    public final TextView linePriceView;
    @NonNull
    public final TextView savePriceView;
    @NonNull
    public final ConstraintLayout productMoneyView;
    @NonNull
    public final LinearLayout productMoneyLl;
    @NonNull
    public final TextView sellPriceView;
    @NonNull
    public final TextView productSellPriceLabel;
    @NonNull
    public final TextView secondKillingView;
    @NonNull
    public final TextView secondKillPriceView;
    @NonNull
    public final TextView productTimeStateTv;

    /**
     * Only the first three, underscore-named parameters go to ViewDataBinding; the rest map
     * one-to-one onto the view fields, unchecked despite their NonNull marks.
     */
    protected TsvXProductMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomView,
            ImageView hotExplosiveProducts, TextView composeCountView, ImageView composeIconView, TextView linePriceView,
            TextView savePriceView, ConstraintLayout productMoneyView, LinearLayout productMoneyLl, TextView sellPriceView,
            TextView productSellPriceLabel, TextView secondKillingView, TextView secondKillPriceView,
            TextView productTimeStateTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomView = bottomView;
        this.hotExplosiveProducts = hotExplosiveProducts;
        this.composeCountView = composeCountView;
        this.composeIconView = composeIconView;
        this.linePriceView = linePriceView;
        this.savePriceView = savePriceView;
        this.productMoneyView = productMoneyView;
        this.productMoneyLl = productMoneyLl;
        this.sellPriceView = sellPriceView;
        this.productSellPriceLabel = productSellPriceLabel;
        this.secondKillingView = secondKillingView;
        this.secondKillPriceView = secondKillPriceView;
        this.productTimeStateTv = productTimeStateTv;
    }

    /**
     * Marked Nullable, so callers may pass null. What is done with the value is up to the
     * implementing subclass.
     */
    public abstract void setProductPrice(@Nullable IProductPrice productPrice);

    @Nullable
    public IProductPrice getProductPrice() {
        return mProductPrice;
    }
}
