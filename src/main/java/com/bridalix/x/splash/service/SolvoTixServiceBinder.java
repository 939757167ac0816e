package com.bridalix.x.splash.service;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

/**
 * Expects an SolvoTixService target; any other type throws ClassCastException.
 */
public class SolvoTixServiceBinder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle bundle) {
        // nothing to inject; the cast only checks the target type
        SolvoTixService service = (SolvoTixService) target;
    }
}
