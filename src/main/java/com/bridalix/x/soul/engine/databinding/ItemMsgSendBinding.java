/*
 * Abstract binding that holds no views; the constructor just forwards its three arguments to
 * ViewDataBinding.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A sent message row (no bound views).
 */
public abstract class ItemMsgSendBinding extends ViewDataBinding {
    public ItemMsgSendBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
