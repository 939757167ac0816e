/*
 * Route binder for Logger; bind casts the target to Logger and applies nothing from extras.
 */
package com.welrerio.log;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LoggerBinder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle extras) {
        Logger logger = ((Logger) target);
    }
}
