/*
 * Casts the routed context to XCSService in bind; the extra Bundle is not read.
 */
package com.bridalix.x.cs;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class XCSServiceBinder implements IRouteBinder {
    @Override
    public void bind(Object context, Bundle extra) {
        XCSService service = (XCSService) context;
    }
}
