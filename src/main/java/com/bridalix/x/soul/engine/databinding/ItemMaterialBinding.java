/*
 * Abstract binding that exposes five views of a card as final public fields, set once by the
 * generated subclass and never reassigned. The forward control is a LinearLayoutCompat with its
 * own TextView for the label, so the container and its text are separate fields.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A material card: picture, name, description and the forward button.
 */
public abstract class ItemMaterialBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView materialIcon;

    @NonNull
    public final android.widget.TextView materialTitle;

    @NonNull
    public final android.widget.TextView materialDesc;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat forwardButton;

    @NonNull
    public final android.widget.TextView forwardText;

    /**
     * Views arrive by position, so this argument order must match the slot order the generated
     * subclass passes them in.
     */
    public ItemMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView materialIcon,
            android.widget.TextView materialTitle,
            android.widget.TextView materialDesc,
            androidx.appcompat.widget.LinearLayoutCompat forwardButton,
            android.widget.TextView forwardText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.materialIcon = materialIcon;
        this.materialTitle = materialTitle;
        this.materialDesc = materialDesc;
        this.forwardButton = forwardButton;
        this.forwardText = forwardText;
    }
}
