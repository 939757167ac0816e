/*
 * Superclass for the text item binding: it holds the position, text and MaterialEditInfo that a
 * subclass binds, plus the content, status and title views. Change values through the three
 * abstract setters, since a plain assignment to a public field runs no code and so neither marks
 * the value dirty nor requests a rebind.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.home.main.entity.MaterialEditInfo;

public abstract class XhItemMaterialTextBinding extends ViewDataBinding {


    @Bindable
    public int mPosition;
    @Bindable
    public String mText;
    @Bindable
    public MaterialEditInfo mMaterialEditInfo;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    public XhItemMaterialTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvContent
        , TextView tvStatus
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    public abstract void setText(@Nullable String text);

    public abstract void setPosition(int position);

    public abstract void setMaterialEditInfo(@Nullable MaterialEditInfo materialEditInfo);
}
