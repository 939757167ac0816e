/*
 * Casts the target to IMDispatcher and reads nothing from the bundle.
 */
package com.welrerio.im.chat;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class IMDispatcherBinder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle bundle) {
        IMDispatcher service = (IMDispatcher) target;
    }
}
