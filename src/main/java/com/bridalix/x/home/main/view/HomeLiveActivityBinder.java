/*
 * Copies the int under key gravity from a route Bundle into HomeLiveActivity's pendingDrawer, but
 * only when the key exists. A null bundle or a missing key leaves the field as it was.
 */
package com.bridalix.x.home.main.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class HomeLiveActivityBinder implements IRouteBinder {

    private static final String gravity = "gravity";

    @Override
    public void bind(Object target, Bundle bundle) {
        HomeLiveActivity antRuleActivity = (HomeLiveActivity) target;
        if (bundle != null) {
            if (bundle.containsKey(gravity)) {
                antRuleActivity.pendingDrawer = bundle.getInt(gravity);
            }

        }
    }
}
