/*
 * Route binder for MXV1Sign; bind casts the target and ignores the Bundle.
 */
package com.bridalix.arch.net.sign;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MXV1SignBinder implements IRouteBinder {
    @Override
    public void bind(Object object, Bundle parameters) {
        MXV1Sign mXV1Sign = (MXV1Sign) object;
    }
}
