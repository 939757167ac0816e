/*
 * Gives typed access to the IAutoConnector service registered under the route path
 * "/im/core/auto_connector". builder() lets a caller adjust the request before opening it, while
 * newInstance() builds with defaults and opens it in one call.
 */
package com.welrerio.im.core.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.im.core.protocol.IAutoConnector;

/**
 * IMAutoConnectorRouter
 * <p>自动重连</p>
 */

public class IMAutoConnectorRouter {
    
    public static Builder builder() {
        return new Builder();
    }

    public static IAutoConnector newInstance() {
        return builder().build().open();
    }
    
    public static class Builder extends ServiceRouter.Builder<Builder, IAutoConnector> {
        public Builder() {
            super("/im/core/auto_connector");
        }
    }
}
