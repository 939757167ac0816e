/*
 * Route binder whose bind method casts the routed item to IMHeartbeat and leaves the Bundle
 * arguments unread.
 */
package com.welrerio.im.core;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class IMHeartbeatBinder implements IRouteBinder {

    @Override
    public void bind(Object item, Bundle arguments) {
        // A non-null item of any other type makes this cast throw ClassCastException.
        IMHeartbeat realItem = (IMHeartbeat) item;
    }
}
