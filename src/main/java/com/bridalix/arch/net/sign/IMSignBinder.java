/*
 * Route binder for IMSign; bind casts the target and ignores the Bundle.
 */
package com.bridalix.arch.net.sign;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class IMSignBinder implements IRouteBinder {
    @Override
    public void bind(Object object, Bundle parameters) {
        IMSign iMSign = (IMSign) object;
    }
}
