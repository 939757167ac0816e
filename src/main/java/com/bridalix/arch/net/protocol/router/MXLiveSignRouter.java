/*
 * Gives a ServiceRouter.Builder fixed to the "/arch/net/sign/live" path and typed for IMXLiveSign;
 * the outer class has no state.
 */
package com.bridalix.arch.net.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.bridalix.arch.net.protocol.interceptor.IMXLiveSign;

public class MXLiveSignRouter {

    public MXLiveSignRouter() {

    }

    public static class Builder extends ServiceRouter.Builder<Builder, IMXLiveSign> {
        public Builder() {
            super("/arch/net/sign/live");
        }
    }

}
