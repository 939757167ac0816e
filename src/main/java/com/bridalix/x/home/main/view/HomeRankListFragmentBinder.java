/*
 * Copies route arguments from a Bundle onto a HomeRankListFragment: the liveNo key fills liveId
 * and the liveName key fills source.
 */
package com.bridalix.x.home.main.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class HomeRankListFragmentBinder implements IRouteBinder {


    private static final String liveNo = "liveNo";
    private static final String liveName = "liveName";


    @Override
    public void bind(Object target, Bundle data) {
        // The cast runs before the null check, so a target of another type throws even when data
        // is null.
        HomeRankListFragment mBinderTarget = (HomeRankListFragment) target;
        if (data == null) {
            return;
        }

        // A missing key leaves that field at its current value.
        if (data.containsKey(liveNo)) {
            mBinderTarget.liveId = data.getString(liveNo);
        }

        if (data.containsKey(liveName)) {
            mBinderTarget.source = data.getString(liveName);
        }

    }
}
