package com.bridalix.x.forward.fragment;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

import java.util.Objects;

/**
 * Copies route extras into a LiveFragment. The keys must match those LiveFragmentRouter.Builder
 * writes, or the value is skipped.
 */
public class LiveFragmentBinder implements IRouteBinder {

    private static final String activityId = "activityId";
    private static final String liveNo = "liveNo";
    private static final String activityJson = "activityJson";

    @Override
    public void bind(Object target, Bundle requestData) {
        LiveFragment liveFragment = (LiveFragment) target;
        // A null bundle leaves the fragment unchanged.
        if (requestData != null) {
            // Fill the fields with values from RequestData
            if (requestData.containsKey(activityId)) {
                // Only read; the fragment does not keep this value
                requestData.getString("activityId");
                Objects.requireNonNull(liveFragment);
            }
            if (requestData.containsKey(liveNo)) {
                // Only read; the fragment does not keep this value
                requestData.getString("liveNo");
                Objects.requireNonNull(liveFragment);
            }
            // A key present with a null value sets infoJson to null. An absent key keeps the old
            // value.
            if (requestData.containsKey(activityJson)) {
                String activityJson = requestData.getString("activityJson");
                liveFragment.infoJson = activityJson;
            }
        }
    }

}
