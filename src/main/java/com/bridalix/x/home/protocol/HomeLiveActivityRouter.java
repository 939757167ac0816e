/*
 * Builds a route to the live activity path with an optional int under key gravity, which
 * HomeLiveActivityBinder copies into pendingDrawer. setGravity returns the Builder for chaining.
 */
package com.bridalix.x.home.protocol;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class HomeLiveActivityRouter {

    public static class Builder extends ActivityRouter.Builder<Builder> {
        public Builder() {
            super("/com.bridalix.x.home.main.view.homeliveactivity");
        }

        /**
         * 页面的 gravity
         *
         * @param gravity gravity 值
         * @return Builder
         */
        public Builder setGravity(int gravity) {
            super.putExtra("gravity", gravity);
            return this;
        }
    }
}
