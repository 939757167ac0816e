/*
 * Superclass for the picture item binding: it keeps the selection info, position and image URL
 * that a subclass binds, plus the image, right-button and position-badge views. Change values
 * through the three abstract setters; in the implementing class they mark the value dirty and
 * schedule a rebind, and writing the public fields directly does neither.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.home.main.entity.MaterialEditInfo;

public abstract class XhItemMaterialPictureBinding extends ViewDataBinding {

    @Bindable
    public MaterialEditInfo mMaterialEditInfo;
    @Bindable
    public int mPosition;
    @Bindable
    public String mImageUrl;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView rightBtn;

    @NonNull
    public final TextView tvPosition;

    public XhItemMaterialPictureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivImage
        , TextView rightBtn
        , TextView tvPosition
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.rightBtn = rightBtn;
        this.tvPosition = tvPosition;
    }

    public abstract void setMaterialEditInfo(@Nullable MaterialEditInfo materialEditInfo);
    public abstract void setPosition(int position);

    public abstract void setImageUrl(@Nullable String imageUrl);


}
