package com.bridalix.x.forward.fragment;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

/**
 * Builds a route to LiveFragment. Each extra key must equal the key LiveFragmentBinder checks, or
 * the value is not applied on bind.
 */
public class LiveFragmentRouter {

    public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

        public Builder() {
            super("/com.bridalix.x.forward.fragment.livefragment");
        }

        /**
         * @param activityId The id of the activity.
         * @return LiveFragmentRouter.Builder Return this builder, to keep the chain call.
         **/
        public Builder setActivityId(String activityId) {
            putExtra("activityId", activityId);
            return this;
        }

        /**
         * @param liveNo The No. of the live.
         * @return LiveFragmentRouter.Builder Return this builder, to keep the chain call.
         **/
        public Builder setLiveNo(String liveNo) {
            putExtra("liveNo", liveNo);
            return this;
        }

        /**
         * @param activityJson The activity json INFO.
         * @return LiveFragmentRouter.Builder Return this builder, to keep the chain call.
         **/
        public Builder setActivityJson(String activityJson) {
            // Only this extra is kept on the fragment, as infoJson. activityId and liveNo are read
            // but not stored.
            putExtra("activityJson", activityJson);
            return this;
        }

    }

}
