/*
 * Builds an activity route to the fixed path /home and adds no extras of its own.
 */
package com.bridalix.x.home.protocol;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class HomeActivityRouter {

    public static class Builder extends ActivityRouter.Builder<Builder> {
        public Builder() {
            super("/home");
        }
    }
}
