/*
 * Resolves the IReader service through the route "/im/core/reader", either through a configurable
 * Builder or in one step with newInstance().
 */
package com.welrerio.im.core.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.im.core.protocol.IReader;

public class IMReaderRouter {

    public static Builder builder() {
        return new Builder();
    }

    public static IReader newInstance() {
        return builder().build().open();
    }
    
    public static class Builder extends ServiceRouter.Builder<Builder, IReader> {
        public Builder() {
            super("/im/core/reader");
        }
    }
}
