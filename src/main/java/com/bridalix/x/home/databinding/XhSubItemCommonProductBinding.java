/*
 * Holds the views of a common product row as final fields set once by the constructor, plus four
 * bindable values: product, rank, description and share status. One field, rlHotSaleTimer, is not
 * a view but the nested XhRvItemActivityMarklabelBinding of an included layout, so this row
 * carries that label binding inside it. Each value has an abstract setter that a concrete subclass
 * implements.
 */
package com.bridalix.x.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of xh_sub_item_common_product: the views the layout binds; XhSubItemCommonProductBindingImpl fills them in.
 */
public abstract class XhSubItemCommonProductBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSchedule;
    /**
     * A CustomCountdownView, which subclasses CountdownView and adds no members, so the calls
     * available are those of that library view.
     */
    @NonNull
    public final com.bridalix.x.home.widget.CustomCountdownView countdownView;
    @NonNull
    public final android.widget.FrameLayout flImage;
    @NonNull
    public final android.widget.LinearLayout llLiveStatus;
    @NonNull
    public final android.widget.ImageView ivLogo;
    @NonNull
    public final android.widget.TextView tvRank;
    @NonNull
    public final android.widget.ImageView ivSellOut;
    /**
     * A binding, not a view: its own fields and setProduct are reached through it, and its root
     * view comes from its getRoot().
     */
    @NonNull
    public final XhRvItemActivityMarklabelBinding rlHotSaleTimer;
    @NonNull
    public final android.widget.LinearLayout llCoupons;
    @NonNull
    public final android.widget.LinearLayout llBenefit;
    @NonNull
    public final android.widget.LinearLayout llShare;
    @NonNull
    public final android.widget.LinearLayout llNameContent;
    /**
     * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view
     * id it references.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupInfo;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView tvBenefitTag;
    @NonNull
    public final android.widget.TextView tvLinePrice;
    @NonNull
    public final android.widget.TextView tvMarketingLabel;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvBenefitDesc;
    @NonNull
    public final android.widget.TextView tvProfit1;
    @NonNull
    public final android.widget.TextView tvTranspond;
    @Bindable
    public com.bridalix.x.home.main.entity.ProductBean mProduct;
    @Bindable
    public Integer mRank;
    @Bindable
    public String mDescription;
    /**
     * Also a boxed Integer; it is null until setShareStatus is given a value, since the
     * constructor leaves it unset.
     */
    @Bindable
    public Integer mShareStatus;

    /**
     * Arguments are stored as given, in the order of this list. Swapping two of the same type, for
     * example two TextViews, would compile but bind the wrong views.
     */
    public XhSubItemCommonProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout clSchedule, com.bridalix.x.home.widget.CustomCountdownView countdownView, android.widget.FrameLayout flImage, android.widget.LinearLayout llLiveStatus, android.widget.ImageView ivLogo, android.widget.TextView tvRank, android.widget.ImageView ivSellOut, XhRvItemActivityMarklabelBinding rlHotSaleTimer, android.widget.LinearLayout llCoupons, android.widget.LinearLayout llBenefit, android.widget.LinearLayout llShare, android.widget.LinearLayout llNameContent, androidx.constraintlayout.widget.Group groupInfo, android.widget.TextView tvDescription, android.widget.TextView tvBenefitTag, android.widget.TextView tvLinePrice, android.widget.TextView tvMarketingLabel, android.widget.TextView tvPrice, android.widget.TextView tvName, android.widget.TextView tvBenefitDesc, android.widget.TextView tvProfit1, android.widget.TextView tvTranspond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clSchedule = clSchedule;
        this.countdownView = countdownView;
        this.flImage = flImage;
        this.llLiveStatus = llLiveStatus;
        this.ivLogo = ivLogo;
        this.tvRank = tvRank;
        this.ivSellOut = ivSellOut;
        this.rlHotSaleTimer = rlHotSaleTimer;
        this.llCoupons = llCoupons;
        this.llBenefit = llBenefit;
        this.llShare = llShare;
        this.llNameContent = llNameContent;
        this.groupInfo = groupInfo;
        this.tvDescription = tvDescription;
        this.tvBenefitTag = tvBenefitTag;
        this.tvLinePrice = tvLinePrice;
        this.tvMarketingLabel = tvMarketingLabel;
        this.tvPrice = tvPrice;
        this.tvName = tvName;
        this.tvBenefitDesc = tvBenefitDesc;
        this.tvProfit1 = tvProfit1;
        this.tvTranspond = tvTranspond;
    }

    /**
     * The four setters here are abstract, so a call does whatever the concrete subclass does; each
     * accepts null.
     */
    public abstract void setProduct(@Nullable com.bridalix.x.home.main.entity.ProductBean product);

    public abstract void setRank(@Nullable Integer rank);

    public abstract void setDescription(@Nullable String description);

    public abstract void setShareStatus(@Nullable Integer shareStatus);
}
