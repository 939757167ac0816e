/*
 * Copies the conferenceId route argument from a Bundle onto a OneToMultiProductActivity; with a
 * null bundle or a missing key the field keeps its current value.
 */
package com.bridalix.x.home.main.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class OneToMultiProductActivityBinder implements IRouteBinder {


    private static final String conferenceId = "conferenceId";


    @Override
    public void bind(Object target, Bundle data) {
        OneToMultiProductActivity mBinderTarget = (OneToMultiProductActivity) target;
        if (data == null) {
            return;
        }

        if (data.containsKey(conferenceId)) {
            mBinderTarget.conferenceId = data.getString(conferenceId);
        }

    }
}
