/*
 * Route binder for MarkImpl: bind casts the target and leaves the Bundle unread.
 */
package com.bridalix.arch.mark;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MarkImplBinder implements IRouteBinder {
    @Override
    public void bind(Object object, Bundle parameters) {
        MarkImpl markImpl = (MarkImpl) object;
    }
}
