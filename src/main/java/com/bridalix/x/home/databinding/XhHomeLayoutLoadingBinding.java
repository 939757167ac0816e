/*
 * Keeps the loading layout's progress animation image and message text in final fields, each set
 * once by the constructor.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * 首页加载中的布局视图
 */
public abstract class XhHomeLayoutLoadingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView progressAnimation;
    @NonNull
    public final TextView messageText;

    /**
     * The root view is not passed here; the subclass keeps it itself.
     */
    public XhHomeLayoutLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView progressAnimation, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressAnimation = progressAnimation;
        this.messageText = messageText;
    }
}
