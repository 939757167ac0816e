/*
 * Route binder for LoginService that casts the target but copies nothing from the arguments
 * bundle.
 */
package com.bridalix.x.login.service;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LoginServiceBinder implements IRouteBinder {
    @Override
    public void bind(Object target, Bundle arguments) {
        final LoginService service = (LoginService) target;
    }
}
