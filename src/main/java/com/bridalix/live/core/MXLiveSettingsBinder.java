/*
 * Route binder for MXLiveSettings that casts the target and reads nothing from the bundle.
 */
package com.bridalix.live.core;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MXLiveSettingsBinder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle bundle) {
        // The cast throws ClassCastException if target is not an MXLiveSettings.
        MXLiveSettings targetClass = (MXLiveSettings) target;
    }

}
