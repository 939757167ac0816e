/*
 * bind casts the target to MXLiveService, throwing ClassCastException for other types, and ignores
 * the Bundle.
 */
package com.bridalix.x.live.ui;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MXLiveServiceBinder implements IRouteBinder {
    @Override
    public void bind(Object object, Bundle parameter) {
        MXLiveService instance = (MXLiveService) object;
    }
}
