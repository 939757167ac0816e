/*
 * Route binder that casts its target to XRouter and reads nothing from the arguments.
 */
package com.bridalix.x.router;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class XRouterBinder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle arguments) {
        XRouter xRouter = (XRouter) target;
    }
}
