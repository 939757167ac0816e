/*
 * Route binder that casts the target to SoulEngineBottomDialogActivity and, when the bundle has a
 * "startType" entry, passes that string to setStartType.
 */
package com.bridalix.x.soul.engine.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class SoulEngineBottomDialogActivityBinder implements IRouteBinder {
    private static final String startType = "startType";

    @Override
    public void bind(Object actObj, Bundle bundle) {
        SoulEngineBottomDialogActivity realActObj = (SoulEngineBottomDialogActivity) actObj;
        // The cast runs first, so a wrong target type fails even when no bundle is given.
        if (bundle == null){
            return;
        }
        if (bundle.containsKey(startType)){
            realActObj.setStartType(bundle.getString(startType));
        }

    }
}
