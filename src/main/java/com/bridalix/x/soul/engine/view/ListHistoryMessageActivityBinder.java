/*
 * Route binder that casts the target to ListHistoryMessageActivity and reads nothing from the
 * bundle.
 */
package com.bridalix.x.soul.engine.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class ListHistoryMessageActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object actObj, Bundle bundle) {
        ListHistoryMessageActivity realActObj = (ListHistoryMessageActivity) actObj;
    }
}
