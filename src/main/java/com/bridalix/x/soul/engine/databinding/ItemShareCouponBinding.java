/*
 * Gives list code typed access to each view of the coupon card, so it can set text, icon and check
 * state directly. The fields are final and are set once, from views that a subclass has found in
 * the inflated layout. The constructor's parameter order is the contract with that subclass, and
 * it matches the field order.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * A coupon card: amount, remaining count, title, use and share limits, its description (expanded by
 * the check box), the share text and the icon shown when it can't be shared.
 */
public abstract class ItemShareCouponBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView limitText;
    @NonNull
    public final AppCompatTextView stateText;
    @NonNull
    public final AppCompatTextView prefixText;
    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final AppCompatTextView extraText;

    /**
     * Each view is stored as given; the parameters follow the same order as the fields, so two
     * text views of the same type swapped by a caller would still compile.
     */
    public ItemShareCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox checkBox, AppCompatImageView iconImage, AppCompatTextView titleText, TextView descText,
            AppCompatTextView priceText, AppCompatTextView limitText, AppCompatTextView stateText,
            AppCompatTextView prefixText, AppCompatTextView actionText, AppCompatTextView extraText) {
        // _localFieldCount is the number of observed fields the base class tracks for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.descText = descText;
        this.priceText = priceText;
        this.limitText = limitText;
        this.stateText = stateText;
        this.prefixText = prefixText;
        this.actionText = actionText;
        this.extraText = extraText;
    }
}
