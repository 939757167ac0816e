/*
 * Route binder for MXLiveSign: bind only casts the target, reading no parameters.
 */
package com.bridalix.arch.net.sign;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MXLiveSignBinder implements IRouteBinder {
    @Override
    public void bind(Object object, Bundle parameters) {
        MXLiveSign mXLiveSign = (MXLiveSign) object;
    }
}
