/*
 * Copies the live-room number and name from a route Bundle into a HomeRightFragment's fields. A
 * key is copied only when it is present, so an absent key leaves its field unchanged, and a null
 * bundle changes nothing.
 */
package com.bridalix.x.home.main.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class HomeRightFragmentBinder implements IRouteBinder {

    private static final String liveNo = "liveNo";
    private static final String liveName = "liveName";

    @Override
    public void bind(Object target, Bundle bundle) {
        HomeRightFragment antRuleActivity = (HomeRightFragment) target;
        if (bundle != null) {
            if (bundle.containsKey(liveNo)) {
                antRuleActivity.liveNo = bundle.getString(liveNo);
            }
            if (bundle.containsKey(liveName)) {
                antRuleActivity.liveName = bundle.getString(liveName);
            }

        }
    }
}
