/*
 * Abstract binding with no view fields; the constructor only passes the component, the root and
 * the local field count up to ViewDataBinding.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A received message row (no bound views).
 */
public abstract class ItemMsgReceiveBinding extends ViewDataBinding {
    public ItemMsgReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
