/*
 * Holds the views of a row's activity labels, two LinearLayouts and five TextViews, as final
 * fields set once in the constructor, plus a bindable ProductBean. The constructor takes views
 * already found in the inflated layout. What setProduct does with a product is left to the
 * concrete subclass.
 */
package com.bridalix.x.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of xh_rv_item_activity_marklabel: the views the layout binds; XhRvItemActivityMarklabelBindingImpl fills them in.
 */
public abstract class XhRvItemActivityMarklabelBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.LinearLayout llMaxEarn;
    @NonNull
    public final android.widget.TextView tvActivityMiaosha;
    @NonNull
    public final android.widget.TextView tvActivityProfit;
    @NonNull
    public final android.widget.TextView tvFullEarn;
    @NonNull
    public final android.widget.TextView tvMaxEarn;
    @NonNull
    public final android.widget.TextView tvPiece;
    @Bindable
    public com.bridalix.x.home.main.entity.ProductBean mProduct;

    /**
     * _localFieldCount is handed to ViewDataBinding, which sizes its observer slots for observable
     * expression fields by it.
     */
    public XhRvItemActivityMarklabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout container, android.widget.LinearLayout llMaxEarn, android.widget.TextView tvActivityMiaosha, android.widget.TextView tvActivityProfit, android.widget.TextView tvFullEarn, android.widget.TextView tvMaxEarn, android.widget.TextView tvPiece) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.llMaxEarn = llMaxEarn;
        this.tvActivityMiaosha = tvActivityMiaosha;
        this.tvActivityProfit = tvActivityProfit;
        this.tvFullEarn = tvFullEarn;
        this.tvMaxEarn = tvMaxEarn;
        this.tvPiece = tvPiece;
    }

    public abstract void setProduct(@Nullable com.bridalix.x.home.main.entity.ProductBean product);
}
