/*
 * Holds the empty-data layout's root LinearLayout, its try-again text and its message text, each
 * passed once to the constructor and kept in a final field.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * 没有数据的布局
 */
public abstract class XhHomeLayoutEmptyBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tryAgainButton;
    @NonNull
    public final TextView messageText;

    /**
     * tryAgainButton comes before messageText here. The subclass matches this order by passing
     * slot 2 first and slot 1 second.
     */
    public XhHomeLayoutEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, TextView tryAgainButton, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tryAgainButton = tryAgainButton;
        this.messageText = messageText;
    }
}
