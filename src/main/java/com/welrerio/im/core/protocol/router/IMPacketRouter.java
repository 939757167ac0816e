/*
 * Resolves the IPacket service through the route "/im/core/packet", either through a configurable
 * Builder or in one step with newInstance().
 */
package com.welrerio.im.core.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.im.core.protocol.IPacket;

public class IMPacketRouter {
    
    public static Builder builder() {
        return new Builder();
    }

    public static IPacket newInstance() {
        return builder().build().open();
    }
    
    public static class Builder extends ServiceRouter.Builder<Builder, IPacket> {
        public Builder() {
            super("/im/core/packet");
        }
    }
}
