/*
 * Typed route entry for IClient at "/im/core". builder() allows customizing the route request,
 * while newInstance() builds and opens it directly.
 */
package com.welrerio.im.core.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.im.core.protocol.IClient;

public class IMClientRouter {
    
    public static Builder builder() {
        return new Builder();
    }

    public static IClient newInstance() {
        return builder().build().open();
    }
    
    public static class Builder extends ServiceRouter.Builder<Builder, IClient> {
        public Builder() {
            super("/im/core");
        }
    }

}
