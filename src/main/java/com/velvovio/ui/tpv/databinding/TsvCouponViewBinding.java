/*
 * Holds the coupon poster's sixteen views as final fields, and its coupon data as the bindable
 * mCouponInfo. The protected constructor passes the binding component, root and local field count
 * to ViewDataBinding. It then stores each view in the order the parameters are declared.
 * setCouponInfo is left to a concrete subclass, while getCouponInfo reads the field back.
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

import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.entity.ICouPon;

/**
 * Base binding for the coupon poster (tsv_coupon_view), fed through setCouponInfo.
 */
public abstract class TsvCouponViewBinding extends ViewDataBinding {

    /**
     * The constructor does not assign this, so getCouponInfo returns null until the field is set.
     */
    @Bindable
    protected ICouPon mCouponInfo;

    /**
     * Every view field is final and marked NonNull, but the constructor stores the views as given
     * without checking them.
     */
    @NonNull
    public final TextView couponMessageView;
    @NonNull
    public final TextView discountDescView;
    @NonNull
    public final TextView couponPosterFingerMarkDesc;
    @NonNull
    public final ImageView couponPosterFingerMarkIcon;
    @NonNull
    public final LinearLayout couponPosterFingerMarkLl;
    /**
     * couponImage is a RetryImageView, the only view of a custom type in this binding.
     */
    @NonNull
    public final RetryImageView couponImage;
    @NonNull
    public final TextView couponPosterLabel;
    @NonNull
    public final ImageView couponPosterLine;
    @NonNull
    public final TextView couponMoneyView;
    @NonNull
    public final ConstraintLayout couponPosterMoneyCl;
    @NonNull
    public final TextView couponPersonView;
    @NonNull
    public final ImageView qrImageView;
    @NonNull
    public final TextView useDescView;
    @NonNull
    public final TextView useRangeDescView;
    @NonNull
    public final View couponPosterVerticalLine;
    @NonNull
    public final ConstraintLayout xCouponCl;

    /**
     * Only the first three, underscore-named parameters go to ViewDataBinding; the rest map
     * one-to-one onto the view fields.
     */
    protected TsvCouponViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView couponMessageView, TextView discountDescView, TextView couponPosterFingerMarkDesc,
            ImageView couponPosterFingerMarkIcon, LinearLayout couponPosterFingerMarkLl, RetryImageView couponImage,
            TextView couponPosterLabel, ImageView couponPosterLine, TextView couponMoneyView,
            ConstraintLayout couponPosterMoneyCl, TextView couponPersonView, ImageView qrImageView, TextView useDescView,
            TextView useRangeDescView, View couponPosterVerticalLine, ConstraintLayout xCouponCl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponMessageView = couponMessageView;
        this.discountDescView = discountDescView;
        this.couponPosterFingerMarkDesc = couponPosterFingerMarkDesc;
        this.couponPosterFingerMarkIcon = couponPosterFingerMarkIcon;
        this.couponPosterFingerMarkLl = couponPosterFingerMarkLl;
        this.couponImage = couponImage;
        this.couponPosterLabel = couponPosterLabel;
        this.couponPosterLine = couponPosterLine;
        this.couponMoneyView = couponMoneyView;
        this.couponPosterMoneyCl = couponPosterMoneyCl;
        this.couponPersonView = couponPersonView;
        this.qrImageView = qrImageView;
        this.useDescView = useDescView;
        this.useRangeDescView = useRangeDescView;
        this.couponPosterVerticalLine = couponPosterVerticalLine;
        this.xCouponCl = xCouponCl;
    }

    /**
     * Marked Nullable, so callers may pass null. What is done with the value is up to the
     * implementing subclass.
     */
    public abstract void setCouponInfo(@Nullable ICouPon couponInfo);

    @Nullable
    public ICouPon getCouponInfo() {
        return mCouponInfo;
    }
}
