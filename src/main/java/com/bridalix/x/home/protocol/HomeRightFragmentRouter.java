/*
 * Builds a fragment route carrying the live-room number and name as extras, set through chained
 * setters that return the Builder. The keys liveNo and liveName match the ones
 * HomeRightFragmentBinder reads. This path's letter case differs from that of
 * HomeRightFragmentRouter in the view package.
 */
package com.bridalix.x.home.protocol;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class HomeRightFragmentRouter {

    public static class Builder extends FragmentRouter.Builder<Builder, androidx.fragment.app.Fragment> {
        public Builder() {
            super("/com.bridalix.x.home.main.view.homeRightfragment");
        }


        /**
         * 直播间编号
         *
         * @param liveNo
         * @return Builder
         */
        public Builder setLiveNo(String liveNo) {
            super.putExtra("liveNo", liveNo);
            return this;
        }

        /**
         * 直播间名称
         *
         * @param liveName
         * @return Builder
         */
        public Builder setLiveName(String liveName) {
            super.putExtra("liveName", liveName);
            return this;
        }
    }
}
