/*
 * Fixes one route path for ActivityRouter.Builder; the self-typed generic makes inherited builder
 * calls return this Builder type.
 */
package com.bridalix.arch.gateway.protocol.router;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class MXGatewayActivityRouter {
    public static class Builder extends ActivityRouter.Builder<Builder> {
        public Builder() {
            super("/com.bridalix.arch.gateway.mxgatewayactivity");
        }
    }
}
