/*
 * Route binder whose bind only casts the instance to ShareService, throwing ClassCastException
 * otherwise, and ignores the bundle.
 */
package com.bridalix.arch.share;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class ShareServiceBinder implements IRouteBinder {
    @Override
    public void bind(Object instance, Bundle bundle) {
        ShareService target = ((ShareService) instance);
    }
}
