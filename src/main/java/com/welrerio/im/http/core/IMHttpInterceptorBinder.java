package com.welrerio.im.http.core;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

/**
 * Nothing is read from the bundle. The cast only requires the target to be an IMHttpInterceptor.
 */
public class IMHttpInterceptorBinder implements IRouteBinder {
    /**
     * 将需要注入的变量注册在该函数内
     * 例如target.xxx = bundle.getInt("xxx");
     *
     * @param target 需要注入变量的对象
     * @param bundle bundle
     */
    @Override
    public void bind(Object target, Bundle bundle) {
        IMHttpInterceptor httpInterceptor = (IMHttpInterceptor) target;
    }
}
