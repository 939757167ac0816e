/*
 * Resolves the ISender service through the route "/im/core/sender", either through a configurable
 * Builder or in one step with newInstance().
 */
package com.welrerio.im.core.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.im.core.protocol.ISender;

public class IMSenderRouter {

    public static Builder builder() {
        return new Builder();
    }

    public static ISender newInstance() {
        return builder().build().open();
    }
    
    public static class Builder extends ServiceRouter.Builder<Builder, ISender> {
        public Builder() {
            super("/im/core/sender");
        }
    }
}
