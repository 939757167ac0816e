/*
 * Abstract binding with two views of a title row, a TextView and an ImageView. Both fields are
 * final and set once by the generated subclass's constructor; with no data variables, whoever
 * holds the binding writes the text and image into them directly.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A history title row: the message text and the assistant head.
 */
public abstract class ItemListMessageTitleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView msgContent;

    @NonNull
    public final android.widget.ImageView iconHeadTop;

    public ItemListMessageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView msgContent,
            android.widget.ImageView iconHeadTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.msgContent = msgContent;
        this.iconHeadTop = iconHeadTop;
    }
}
