/*
 * Gives list code direct, typed access to every view of the activity card, so it can fill them
 * without looking up ids. The fields are final and are set once, in the constructor, from views
 * that a subclass found in the inflated layout. ItemScheduleActivityBindingImpl is that subclass:
 * it maps the view ids to slots and passes the views in the same order as the constructor's
 * parameters. Nothing is bound from data here.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * An activity card: brand, picture, time left, tags and the forward buttons.
 */
public abstract class ItemScheduleActivityBinding extends ViewDataBinding {
    /**
     * Container of the card's content inside the root view.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final android.widget.ImageView activityIcon;

    @NonNull
    public final android.widget.TextView tagInvalidate;

    @NonNull
    public final android.widget.TextView goodsTitle;

    @NonNull
    public final android.widget.TextView endDateDesc;

    /**
     * Parent of autoNewLine, kept as a separate field so the tag row can be handled as a whole.
     */
    @NonNull
    public final android.widget.LinearLayout autoNewLineParent;

    /**
     * The tag row itself, which wraps its children onto new lines.
     */
    @NonNull
    public final com.bridalix.x.soul.engine.view.customView.HorizontalWrapLineLayout autoNewLine;

    /**
     * Clickable forward area; forwardText is its label.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat forwardButton;

    @NonNull
    public final android.widget.TextView forwardText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView forwardInvalidateButton;

    /**
     * Parameter order has to match the order of the casts in ItemScheduleActivityBindingImpl; a
     * swap of two views of the same type would compile but bind the wrong views.
     */
    public ItemScheduleActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout contentLayout,
            android.widget.ImageView activityIcon,
            android.widget.TextView tagInvalidate,
            android.widget.TextView goodsTitle,
            android.widget.TextView endDateDesc,
            android.widget.LinearLayout autoNewLineParent,
            com.bridalix.x.soul.engine.view.customView.HorizontalWrapLineLayout autoNewLine,
            androidx.appcompat.widget.LinearLayoutCompat forwardButton,
            android.widget.TextView forwardText,
            androidx.appcompat.widget.AppCompatImageView forwardInvalidateButton) {
        // _localFieldCount is the number of observed fields; ItemScheduleActivityBindingImpl
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.activityIcon = activityIcon;
        this.tagInvalidate = tagInvalidate;
        this.goodsTitle = goodsTitle;
        this.endDateDesc = endDateDesc;
        this.autoNewLineParent = autoNewLineParent;
        this.autoNewLine = autoNewLine;
        this.forwardButton = forwardButton;
        this.forwardText = forwardText;
        this.forwardInvalidateButton = forwardInvalidateButton;
    }
}
