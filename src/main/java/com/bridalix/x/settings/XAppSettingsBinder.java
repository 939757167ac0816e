/*
 * Route binder for XAppSettings; casts the target and takes no values from the arguments bundle.
 */
package com.bridalix.x.settings;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class XAppSettingsBinder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle arguments) {
        XAppSettings appSettings = (XAppSettings)target;
    }
}
