/*
 * Looks up the IHttpInterceptor service registered under the route path /im/http/interceptor;
 * newInstance builds a default router and opens it to obtain the implementation.
 */
package com.welrerio.im.http.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.im.http.protocol.IHttpInterceptor;

public class IMHttpInterceptorRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static IHttpInterceptor newInstance() {
        return builder().build().open();
    }

    public static class Builder extends ServiceRouter.Builder<Builder, IHttpInterceptor> {
        public Builder() {
            super("/im/http/interceptor");
        }
    }
}
