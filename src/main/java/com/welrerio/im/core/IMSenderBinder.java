/*
 * Route binder for IMSender: bind only casts the target to IMSender and uses no parameters.
 */
package com.welrerio.im.core;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

import org.jetbrains.annotations.Nullable;

public class IMSenderBinder implements IRouteBinder{

    @Override
    public void bind(Object target, @Nullable Bundle parameters) {
        IMSender dest = (IMSender) target;
    }
}
