/*
 * Holds the views of a floating product view as final fields set once by the constructor, plus
 * three bindable values: the ProductBean, a transparent-background flag and a
 * HomeMaterialViewModel. headBinding is the nested XhItemMaterialHeadviewBinding of an included
 * layout, so the head part is driven through that binding rather than through views here.
 */
package com.bridalix.x.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of xh_view_float_product: the views the layout binds; XhViewFloatProductBindingImpl fills them in.
 */
public abstract class XhViewFloatProductBinding extends ViewDataBinding {
    /**
     * A separate field from getRoot(), which returns the _root argument; this field holds whatever
     * view the caller passes in this position.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.ImageView productImage;
    @NonNull
    public final android.widget.LinearLayout benefitLayout;
    @NonNull
    public final android.widget.LinearLayout llLabelContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout productContentView;
    @NonNull
    public final android.widget.TextView nameTextView;
    /**
     * A binding, not a view; its views and setters are reached through it.
     */
    @NonNull
    public final XhItemMaterialHeadviewBinding headBinding;
    @NonNull
    public final android.widget.TextView clickView;
    @NonNull
    public final android.widget.TextView saveMoneyTextView;
    @NonNull
    public final android.widget.TextView marketingLabelTextView;
    @NonNull
    public final android.widget.TextView priceTextView;
    @NonNull
    public final android.widget.TextView profitTextView;
    @Bindable
    public com.bridalix.x.home.main.entity.ProductBean mProduct;
    /**
     * A boxed Boolean, so it can be null as well as true or false; setTransparentBackground
     * accepts null.
     */
    @Bindable
    public Boolean mTransparentBackground;
    @Bindable
    public com.bridalix.x.home.main.viewmodel.HomeMaterialViewModel mViewModel;

    /**
     * Twelve arguments follow the three for ViewDataBinding and are stored in order. Several are
     * TextViews, so a swapped argument compiles but binds the wrong view.
     */
    public XhViewFloatProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView productImage, android.widget.LinearLayout benefitLayout, android.widget.LinearLayout llLabelContent, androidx.constraintlayout.widget.ConstraintLayout productContentView, android.widget.TextView nameTextView, XhItemMaterialHeadviewBinding headBinding, android.widget.TextView clickView, android.widget.TextView saveMoneyTextView, android.widget.TextView marketingLabelTextView, android.widget.TextView priceTextView, android.widget.TextView profitTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.productImage = productImage;
        this.benefitLayout = benefitLayout;
        this.llLabelContent = llLabelContent;
        this.productContentView = productContentView;
        this.nameTextView = nameTextView;
        this.headBinding = headBinding;
        this.clickView = clickView;
        this.saveMoneyTextView = saveMoneyTextView;
        this.marketingLabelTextView = marketingLabelTextView;
        this.priceTextView = priceTextView;
        this.profitTextView = profitTextView;
    }

    /**
     * The setters are abstract: what each does with its value is defined by the concrete subclass,
     * and each accepts null.
     */
    public abstract void setProduct(@Nullable com.bridalix.x.home.main.entity.ProductBean product);

    public abstract void setTransparentBackground(@Nullable Boolean transparentBackground);

    public abstract void setViewModel(@Nullable com.bridalix.x.home.main.viewmodel.HomeMaterialViewModel viewModel);
}
