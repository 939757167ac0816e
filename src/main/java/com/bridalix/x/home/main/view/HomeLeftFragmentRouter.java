/*
 * Builds a fragment route to a fixed all-lowercase path; the Builder adds no extra setters of its
 * own.
 */
package com.bridalix.x.home.main.view;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class HomeLeftFragmentRouter {

    public static class Builder extends FragmentRouter.Builder<Builder, androidx.fragment.app.Fragment> {
        public Builder() {
            super("/com.bridalix.x.home.main.view.homeleftfragment");
        }


    }
}
