/*
 * Looks up the IHeartbeat service at route "/im/core/heartbeat". Use builder() to adjust the
 * request before opening it, or newInstance() to build and open it with defaults.
 */
package com.welrerio.im.core.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.im.core.protocol.IHeartbeat;

/**
 * IMHeartbeatRouter
 * <p>心跳</p>
 */

public class IMHeartbeatRouter {
    
    public static Builder builder() {
        return new Builder();
    }

    public static IHeartbeat newInstance() {
        return builder().build().open();
    }
    
    public static class Builder extends ServiceRouter.Builder<Builder, IHeartbeat> {
        public Builder() {
            super("/im/core/heartbeat");
        }
    }
}
