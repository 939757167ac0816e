/*
 * Binds route data to a ForwardService by casting the target, reading nothing from the bundle.
 */
package com.bridalix.x.forward.service;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class ForwardServiceBinder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle requestData) {
        ForwardService forwardService = (ForwardService) target;
    }
}
