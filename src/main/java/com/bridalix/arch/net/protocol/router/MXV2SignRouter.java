/*
 * Builder subclass binds the "/arch/net/sign/v2" path to IMXV2Sign for ServiceRouter lookups; the
 * enclosing class is empty.
 */
package com.bridalix.arch.net.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.bridalix.arch.net.protocol.interceptor.IMXV2Sign;

public class MXV2SignRouter {

    public MXV2SignRouter() {

    }

    public static class Builder extends ServiceRouter.Builder<Builder, IMXV2Sign> {
        public Builder() {
            super("/arch/net/sign/v2");
        }
    }

}
