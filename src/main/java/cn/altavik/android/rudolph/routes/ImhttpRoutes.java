/*
 * Declares two SERVICE routes, IMHttpService at /im/http and IMHttpInterceptor at
 * /im/http/interceptor. The first builder goes through TextBuilders.registerRoute, and the builder
 * it returns is filled for the second entry, which is built and passed to Rudolph.addRoute.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import app.helper.TextBuilders;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class ImhttpRoutes implements IRouteTable {

    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.type = RouteType.SERVICE;
        builder.target("com.welrerio.im.http.core.IMHttpService");
        builder.path = "/im/http";
        builder = TextBuilders.registerRoute(builder);
        builder.type = RouteType.SERVICE;
        builder.target("com.welrerio.im.http.core.IMHttpInterceptor");
        builder.path = "/im/http/interceptor";
        Rudolph.addRoute(builder.build());
    }

    @Override
    public void init(Context context) {

    }

}
