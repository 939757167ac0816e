/*
 * Abstract binding exposing four views of a message row, two TextViews and two ImageViews, as
 * final public fields set only in the constructor. The two heads are separate fields, iconHeadTop
 * and iconHead, so code holding the binding can set or hide each one on its own.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A plain assistant message row: its text, the read state, the assistant head and the user head.
 */
public abstract class ItemNormalBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView msgContent;

    @NonNull
    public final android.widget.TextView operateText;

    @NonNull
    public final android.widget.ImageView iconHeadTop;

    @NonNull
    public final android.widget.ImageView iconHead;

    /**
     * Views arrive by position, so the generated subclass must pass them in exactly this order.
     */
    public ItemNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView msgContent,
            android.widget.TextView operateText,
            android.widget.ImageView iconHeadTop,
            android.widget.ImageView iconHead) {
        super(_bindingComponent, _root, _localFieldCount);
        this.msgContent = msgContent;
        this.operateText = operateText;
        this.iconHeadTop = iconHeadTop;
        this.iconHead = iconHead;
    }
}
