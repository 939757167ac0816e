/*
 * Activity route builder whose constructor fixes the path to
 * "/com.bridalix.x.debug.xdebugactivity".
 */
package com.bridalix.x.debug.protocol;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class XDebugActivityRouter {

    public static class Builder extends ActivityRouter.Builder<Builder> {

        public Builder() {
            super("/com.bridalix.x.debug.xdebugactivity");
        }

    }

}
