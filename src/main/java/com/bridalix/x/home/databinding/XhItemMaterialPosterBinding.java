/*
 * Superclass for the poster item binding: it holds the selection info, position and a nullable
 * visibility flag that a subclass binds, along with the frame, poster image, poster view, label
 * and position-badge views. Change values through the abstract setters; in the implementing class
 * they mark the value dirty and request a rebind, while assigning the public fields updates no
 * view.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.home.main.entity.MaterialEditInfo;
import com.bridalix.x.home.widget.ClickableFrameLayout;

public abstract class XhItemMaterialPosterBinding extends ViewDataBinding {

    @Bindable
    public MaterialEditInfo mMaterialEditInfo;
    @Bindable
    public int mPosition;
    /**
     * Boxed so it can be null; the implementing class treats null like false.
     */
    @Bindable
    public Boolean mVisible;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ClickableFrameLayout posterImg;

    @NonNull
    public final ConstraintLayout posterView;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvPosition;

    public XhItemMaterialPosterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
        , CardView posterContent
        , ClickableFrameLayout posterImg
        , ConstraintLayout posterView
        , TextView tvLabel
        , TextView tvPosition
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.posterImg = posterImg;
        this.posterView = posterView;
        this.tvLabel = tvLabel;
        this.tvPosition = tvPosition;
    }

    public abstract void setMaterialEditInfo(@Nullable MaterialEditInfo materialEditInfo);

    public abstract void setPosition(int position);

    public abstract void setVisible(@Nullable Boolean visible);

}
