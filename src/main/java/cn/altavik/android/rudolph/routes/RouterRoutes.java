package cn.altavik.android.rudolph.routes;

import android.content.Context;

import app.helper.TextBuilders;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

/**
 * Route table for the router module, with one service and several RouteType.METHOD entries.
 */
public class RouterRoutes implements IRouteTable {

    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.d = RouteType.SERVICE;
        builder.c("com.bridalix.x.router.XRouter");
        // The value is the lowercased class name behind a slash, as in
        // "com.bridalix.x.router.XRouter" to "/com.bridalix.x.router.xrouter".
        builder.a = "/com.bridalix.x.router.xrouter";
        builder = TextBuilders.registerRoute(builder);
        builder.d = RouteType.METHOD;
        builder.c("com.bridalix.x.router.define.XNativeRoute");
        // XNativeRoute appears under four different values here. Each entry declares a "context"
        // of type android.content.Context.
        builder.a = "/home";
        builder.b("context", "android.content.Context");
        Rudolph.addRoute(builder.a());
        // Every entry after a b call starts from a new builder, so earlier b entries do not carry
        // over.
        builder = new RouteInfo.Builder();
        builder.d = RouteType.METHOD;
        builder.c("com.bridalix.x.router.define.XNativeRoute");
        builder.a = "/globalranking";
        builder.b("context", "android.content.Context");
        Rudolph.addRoute(builder.a());
        builder = new RouteInfo.Builder();
        builder.d = RouteType.METHOD;
        builder.c("com.bridalix.x.router.define.XNativeRoute");
        builder.a = "/idolranking";
        builder.b("context", "android.content.Context");
        Rudolph.addRoute(builder.a());
        builder = new RouteInfo.Builder();
        builder.d = RouteType.METHOD;
        builder.c("com.bridalix.x.router.define.XNativeRoute");
        builder.a = "/s";
        builder.b("context", "android.content.Context");
        // Only "/s" adds a second entry, "sc", typed as java.lang.String.
        builder.b("sc", "java.lang.String");
        Rudolph.addRoute(builder.a());
        builder = new RouteInfo.Builder();
        builder.d = RouteType.METHOD;
        builder.c("com.bridalix.x.router.define.XWXMiniProgramRouter");
        builder.a = "/myshop";
        builder.b("context", "android.content.Context");
        Rudolph.addRoute(builder.a());
    }

    @Override
    public void init(Context context) {

    }

}
