/*
 * Route binder for the auto-connector; it only casts the item and applies no Bundle arguments.
 */
package com.welrerio.im.core;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class IMAutoConnectorBinder implements IRouteBinder {

    @Override
    public void bind(Object item, Bundle arguments) {
        IMAutoConnector realItem = (IMAutoConnector) item;
    }
}
