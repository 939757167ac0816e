/*
 * Builds a fragment route to a fixed path and lets callers attach the live room's number, name,
 * warm-up time and all-replay flag as extras. Each setter stores its value under a fixed string
 * key and returns the same Builder, so the calls can be chained before the route is built.
 */
package com.bridalix.x.home.protocol;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class HomeFragmentRouter {

    public static class Builder extends FragmentRouter.Builder<Builder, androidx.fragment.app.Fragment> {
        public Builder() {
            super("/com.bridalix.x.home.main.view.homefragment");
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

        /**
         * 直播间预热时长
         *
         * @param advanceTime
         * @return Builder
         */
        public Builder setAdvanceTime(long advanceTime) {
            // The value is stored as a long, so the receiving side must read this key as a long.
            super.putExtra("advanceTime", advanceTime);
            return this;
        }

        /**
         * 是否全部回放
         *
         * @param allReplay
         * @return Builder
         */
        public Builder setAllReplay(boolean allReplay) {
            super.putExtra("allReplay", allReplay);
            return this;
        }
    }
}
