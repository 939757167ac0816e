/*
 * Route binder for MXImageLoaderImpl: bind casts the target, throwing ClassCastException on other
 * types, and ignores the Bundle.
 */
package com.bridalix.arch.imageloader;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MXImageLoaderImplBinder implements IRouteBinder {
    @Override
    public void bind(Object object, Bundle parameters) {
        MXImageLoaderImpl mxImageLoaderImpl = (MXImageLoaderImpl) object;
    }
}
