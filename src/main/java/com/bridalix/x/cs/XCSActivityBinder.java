/*
 * Casts the routed context to XCSActivity in bind; the extra Bundle is not read.
 */
package com.bridalix.x.cs;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class XCSActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object context, Bundle extra) {
        XCSActivity activity = (XCSActivity) context;
    }
}
