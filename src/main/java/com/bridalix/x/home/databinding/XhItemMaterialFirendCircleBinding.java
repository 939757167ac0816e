/*
 * Keeps ten item views as final public fields and four public bindable variables, card info, rank,
 * video flag and image URL, each with an abstract setter the subclass implements.
 */
package com.bridalix.x.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of xh_item_material_firend_circle: the views the layout binds; XhItemMaterialFirendCircleBindingImpl fills them in.
 */
public abstract class XhItemMaterialFirendCircleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout positionContent;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvImg;
    @NonNull
    public final android.widget.TextView downloadText;
    @NonNull
    public final android.widget.TextView bottomShareText;
    @NonNull
    public final android.widget.TextView tvLeaveMessage;
    @NonNull
    public final android.widget.TextView descText;
    @NonNull
    public final android.widget.TextView tvTxtCopy;
    @NonNull
    public final android.widget.TextView topShareText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout txtContent;
    /**
     * Reading these public fields directly works; assigning them directly skips the setter and
     * whatever the subclass does there.
     */
    @Bindable
    public com.bridalix.x.home.main.entity.MaterialCardInfo mCardInfo;
    /**
     * Boxed and null until set, while setRank takes an int, so null can't reach it through the
     * setter.
     */
    @Bindable
    public Integer rank;
    /**
     * Null until setIsVideo runs, so unboxing it before then throws.
     */
    @Bindable
    public Boolean mIsVideo;
    @Bindable
    public String mImageUrl;

    /**
     * The first three arguments go to ViewDataBinding; six TextViews sit together in the
     * parameters, so swapping downloadText and bottomShareText still compiles but binds each to
     * the other's view.
     */
    public XhItemMaterialFirendCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView imageView, androidx.constraintlayout.widget.ConstraintLayout positionContent, androidx.recyclerview.widget.RecyclerView rvImg, android.widget.TextView downloadText, android.widget.TextView bottomShareText, android.widget.TextView tvLeaveMessage, android.widget.TextView descText, android.widget.TextView tvTxtCopy, android.widget.TextView topShareText, androidx.constraintlayout.widget.ConstraintLayout txtContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.positionContent = positionContent;
        this.rvImg = rvImg;
        this.downloadText = downloadText;
        this.bottomShareText = bottomShareText;
        this.tvLeaveMessage = tvLeaveMessage;
        this.descText = descText;
        this.tvTxtCopy = tvTxtCopy;
        this.topShareText = topShareText;
        this.txtContent = txtContent;
    }

    public abstract void setCardInfo(@Nullable com.bridalix.x.home.main.entity.MaterialCardInfo cardInfo);

    public abstract void setRank(int rank);

    /**
     * Accepts null, unlike setRank.
     */
    public abstract void setIsVideo(@Nullable Boolean isVideo);

    public abstract void setImageUrl(@Nullable String imageUrl);
}
