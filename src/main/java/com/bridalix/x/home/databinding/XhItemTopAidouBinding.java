/*
 * Keeps nineteen item views as final public fields and two public bindable variables, an idol list
 * bean and a status, each set through an abstract setter that the subclass implements.
 */
package com.bridalix.x.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of xh_item_top_aidou: the views the layout binds; XhItemTopAidouBindingImpl fills them in.
 */
public abstract class XhItemTopAidouBinding extends ViewDataBinding {
    /**
     * Typed ConstraintLayout; view18 and view17 are LinearLayouts and view19 and view4 TextViews,
     * so check a numbered field's type before calling type-specific methods.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout view15;
    @NonNull
    public final android.widget.ImageView ivProductTag;
    @NonNull
    public final android.widget.ImageView ivProductLogo;
    /**
     * ivRank is an ImageView and tvRank a TextView; each takes only its own type's calls.
     */
    @NonNull
    public final android.widget.ImageView ivRank;
    @NonNull
    public final android.widget.ImageView ivIdolIcon;
    /**
     * A LinearLayout, the same type as view18 and view17 next to it.
     */
    @NonNull
    public final android.widget.LinearLayout llBenefit;
    @NonNull
    public final android.widget.LinearLayout view18;
    @NonNull
    public final android.widget.LinearLayout view17;
    @NonNull
    public final android.widget.TextView tvBenefitDesc;
    @NonNull
    public final android.widget.TextView tvLinePrice;
    @NonNull
    public final android.widget.TextView tvMarketingLabel;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvBenefitAmount;
    @NonNull
    public final android.widget.TextView tvRank;
    @NonNull
    public final android.widget.TextView tvIdolName;
    @NonNull
    public final android.widget.TextView view19;
    @NonNull
    public final android.widget.TextView view4;
    /**
     * Typed plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final android.view.View productLabelView;
    /**
     * Null until setIdolListBean runs; assigning it directly skips the setter.
     */
    @Bindable
    public com.bridalix.x.home.main.entity.draw.IdolListBean mIdolListBean;
    /**
     * Boxed Integer, null until set, so unboxing it early throws.
     */
    @Bindable
    public Integer mStatus;

    /**
     * The first three arguments go to ViewDataBinding; ten TextViews sit together from
     * tvBenefitDesc to view4, so swapping tvPrice and tvLinePrice still compiles but puts each
     * price on the other's view. Four ImageViews and three LinearLayouts also sit together.
     */
    public XhItemTopAidouBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout view15, android.widget.ImageView ivProductTag, android.widget.ImageView ivProductLogo, android.widget.ImageView ivRank, android.widget.ImageView ivIdolIcon, android.widget.LinearLayout llBenefit, android.widget.LinearLayout view18, android.widget.LinearLayout view17, android.widget.TextView tvBenefitDesc, android.widget.TextView tvLinePrice, android.widget.TextView tvMarketingLabel, android.widget.TextView tvPrice, android.widget.TextView tvName, android.widget.TextView tvBenefitAmount, android.widget.TextView tvRank, android.widget.TextView tvIdolName, android.widget.TextView view19, android.widget.TextView view4, android.view.View productLabelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view15 = view15;
        this.ivProductTag = ivProductTag;
        this.ivProductLogo = ivProductLogo;
        this.ivRank = ivRank;
        this.ivIdolIcon = ivIdolIcon;
        this.llBenefit = llBenefit;
        this.view18 = view18;
        this.view17 = view17;
        this.tvBenefitDesc = tvBenefitDesc;
        this.tvLinePrice = tvLinePrice;
        this.tvMarketingLabel = tvMarketingLabel;
        this.tvPrice = tvPrice;
        this.tvName = tvName;
        this.tvBenefitAmount = tvBenefitAmount;
        this.tvRank = tvRank;
        this.tvIdolName = tvIdolName;
        this.view19 = view19;
        this.view4 = view4;
        this.productLabelView = productLabelView;
    }

    /**
     * Both setters are implemented by the subclass and accept null.
     */
    public abstract void setIdolListBean(@Nullable com.bridalix.x.home.main.entity.draw.IdolListBean idolListBean);

    public abstract void setStatus(@Nullable Integer status);
}
