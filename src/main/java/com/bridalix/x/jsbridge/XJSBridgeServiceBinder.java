/*
 * bind casts the target to XJSBridgeService, throwing ClassCastException for other types, and
 * ignores the Bundle.
 */
package com.bridalix.x.jsbridge;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class XJSBridgeServiceBinder implements IRouteBinder {
    @Override
    public void bind(Object object, Bundle parameter) {
        XJSBridgeService instance = (XJSBridgeService) object;
    }
}
