/*
 * Route binder for LoggerWriter; bind only casts the target and applies nothing from extras.
 */
package com.welrerio.log;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LoggerWriterBinder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle extras) {
        LoggerWriter loggerWriter = ((LoggerWriter) target);
    }
}
