/*
 * Route binder whose bind only casts the instance to MXRiskService, throwing ClassCastException
 * otherwise, and reads no bundle values.
 */
package com.bridalix.arch.risk;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MXRiskServiceBinder implements IRouteBinder {
    @Override
    public void bind(Object instance, Bundle bundle) {
        MXRiskService target = ((MXRiskService) instance);
    }
}
