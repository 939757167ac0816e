/*
 * Route binder for IMUserSettingsImpl; bind casts the target and reads nothing from the bundle.
 */
package com.welrerio.im.basic.settings;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class IMUserSettingsImplBinder implements IRouteBinder {
    @Override
    public void bind(Object router, Bundle bundle) {
        IMUserSettingsImpl router1 = (IMUserSettingsImpl)router;
    }
}
