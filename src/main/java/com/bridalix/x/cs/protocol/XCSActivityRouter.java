/*
 * Activity route builder whose constructor fixes the path to "/message".
 */
package com.bridalix.x.cs.protocol;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class XCSActivityRouter {
    public static class Builder extends ActivityRouter.Builder<Builder> {

        public Builder() {
            super("/message");
        }

    }
}
