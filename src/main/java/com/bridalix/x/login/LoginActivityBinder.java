/*
 * Route binder for LoginActivity. bind only casts the target and reads no extras.
 */
package com.bridalix.x.login;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LoginActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object target, Bundle extras) {
        LoginActivity activity = (LoginActivity) target;
    }
}
