/*
 * Fluent builder for routing to the fragment registered under the homeranklistfragment path; its
 * extras use the same keys that HomeRankListFragmentBinder copies into source and liveId.
 */
package com.bridalix.x.home.protocol;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class HomeRankListFragmentRouter {


    public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

        public Builder() {
            super("/com.bridalix.x.home.main.view.homeranklistfragment");
        }


        public Builder withLiveName(String vaule) {
            super.putExtra("liveName", vaule);
            return this;
        }


        public Builder withLiveNo(String vaule) {
            super.putExtra("liveNo", vaule);
            return this;
        }

    }
}
