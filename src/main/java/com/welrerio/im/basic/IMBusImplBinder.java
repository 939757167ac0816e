/*
 * Route binder for the bus; casts the target but reads nothing from the bundle.
 */
package com.welrerio.im.basic;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class IMBusImplBinder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle arguments) {
        IMBusImpl bus = (IMBusImpl) target;

    }

}
