/*
 * Builder subclass binds the "/arch/net/sign/v1" path to IMXV1Sign for ServiceRouter lookups; the
 * enclosing class is empty.
 */
package com.bridalix.arch.net.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.bridalix.arch.net.protocol.interceptor.IMXV1Sign;

public class MXV1SignRouter {

    public MXV1SignRouter() {

    }

    public static class Builder extends ServiceRouter.Builder<Builder, IMXV1Sign> {
        public Builder() {
            super("/arch/net/sign/v1");
        }
    }

}
