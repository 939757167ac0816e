/*
 * Keeps nine item views as final public fields and three public bindable variables, edit info,
 * position and relation card info; the subclass implements the three setters, each accepting null.
 */
package com.bridalix.x.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of xh_item_material_link: the views the layout binds; XhItemMaterialLinkBindingImpl fills them in.
 */
public abstract class XhItemMaterialLinkBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivLogo;
    @NonNull
    public final android.widget.ImageView imgSlogan;
    /**
     * Typed plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final android.view.View line;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout linkContent;
    @NonNull
    public final android.widget.TextView rightBtn;
    @NonNull
    public final android.widget.TextView tvPosition;
    @NonNull
    public final android.widget.TextView tvSlogan;
    @NonNull
    public final android.widget.TextView tvSubTitle;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Null until their setters run; assigning these directly skips the subclass's setter.
     */
    @Bindable
    public com.bridalix.x.home.main.entity.MaterialEditInfo materialEditInfo;
    /**
     * Boxed Integer, so unboxing it while still null throws.
     */
    @Bindable
    public java.lang.Integer position;
    @Bindable
    public com.bridalix.x.home.main.entity.RelationCardInfo relationCardInfo;

    /**
     * The first three arguments go to ViewDataBinding; five TextViews sit together at the end, so
     * swapping tvTitle and tvSubTitle still compiles but binds each to the other's view.
     */
    public XhItemMaterialLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivLogo, android.widget.ImageView imgSlogan, android.view.View line, androidx.constraintlayout.widget.ConstraintLayout linkContent, android.widget.TextView rightBtn, android.widget.TextView tvPosition, android.widget.TextView tvSlogan, android.widget.TextView tvSubTitle, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = ivLogo;
        this.imgSlogan = imgSlogan;
        this.line = line;
        this.linkContent = linkContent;
        this.rightBtn = rightBtn;
        this.tvPosition = tvPosition;
        this.tvSlogan = tvSlogan;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    public abstract void setMaterialEditInfo(@Nullable com.bridalix.x.home.main.entity.MaterialEditInfo materialEditInfo);

    /**
     * Accepts null, matching the boxed field.
     */
    public abstract void setPosition(@Nullable java.lang.Integer position);

    public abstract void setRelationCardInfo(@Nullable com.bridalix.x.home.main.entity.RelationCardInfo relationCardInfo);
}
