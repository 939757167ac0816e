/*
 * Route binder for MXHybrid; it only casts the target, so any other type throws
 * ClassCastException.
 */
package com.bridalix.arch.hybrid;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

/** 参数自动绑定 */
public class MXHybridBinder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle bundle) {
        MXHybrid fragment = (MXHybrid) target;
    }
}
