/*
 * Pairs the "/arch/net/imsign" path with IIMSign through a ServiceRouter.Builder subclass; the
 * outer class holds nothing.
 */
package com.bridalix.arch.net.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.bridalix.arch.net.protocol.interceptor.IIMSign;

public class IMSignRouter {

    public IMSignRouter() {

    }

    public static class Builder extends ServiceRouter.Builder<Builder, IIMSign> {
        public Builder() {
            super("/arch/net/imsign");
        }
    }
}
