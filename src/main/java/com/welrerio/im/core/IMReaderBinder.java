/*
 * Route binder for the reader; it only casts the item and applies no Bundle arguments.
 */
package com.welrerio.im.core;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class IMReaderBinder implements IRouteBinder {

    @Override
    public void bind(Object item, Bundle arguments) {
        IMReader realItem = (IMReader) item;
    }
}
