/*
 * Route binder for MXV2Sign; bind casts the target and ignores the Bundle.
 */
package com.bridalix.arch.net.sign;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MXV2SignBinder implements IRouteBinder {
    @Override
    public void bind(Object object, Bundle parameters) {
        MXV2Sign mXV2Sign = (MXV2Sign) object;
    }
}
