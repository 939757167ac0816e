/*
 * Looks up the IHttpService implementation registered under the route path /im/http; newInstance
 * builds a default router and opens it to get the service.
 */
package com.welrerio.im.http.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.im.http.protocol.IHttpService;

public class IMHttpServiceRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static IHttpService newInstance() {
        return builder().build().open();
    }

    public static class Builder extends ServiceRouter.Builder<Builder, IHttpService> {
        public Builder() {
            super("/im/http");
        }
    }
}
