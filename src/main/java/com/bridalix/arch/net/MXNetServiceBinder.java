/*
 * Route binder for MXNetService; bind only casts the target and reads no parameters.
 */
package com.bridalix.arch.net;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MXNetServiceBinder implements IRouteBinder {
    @Override
    public void bind(Object object, Bundle parameters) {
        MXNetService mxNetService = (MXNetService) object;
    }
}
