/*
 * Declares the router's routes: XRouter as a SERVICE, then five METHOD entries. Four of these
 * target XNativeRoute, for /home, /globalranking, /idolranking and /s, and one targets
 * XWXMiniProgramRouter, for /myshop. Only the XRouter builder goes through
 * TextBuilders.registerRoute. The builder it returns is filled for /home, and that entry and each
 * later one are built and passed to Rudolph.addRoute one at a time.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import app.helper.TextBuilders;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class RouterRoutes implements IRouteTable {

    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.type = RouteType.SERVICE;
        builder.target("com.bridalix.x.router.XRouter");
        // The value is the lowercased class name behind a slash, as in
        // "com.bridalix.x.router.XRouter" to "/com.bridalix.x.router.xrouter".
        builder.path = "/com.bridalix.x.router.xrouter";
        builder = TextBuilders.registerRoute(builder);
        // From here on the type is METHOD, and each METHOD entry declares a context param of type
        // android.content.Context.
        builder.type = RouteType.METHOD;
        builder.target("com.bridalix.x.router.define.XNativeRoute");
        builder.path = "/home";
        builder.putParam("context", "android.content.Context");
        Rudolph.addRoute(builder.build());
        // Every entry after a putParam call starts from a new builder, so earlier putParam
        // entries do not carry over.
        builder = new RouteInfo.Builder();
        builder.type = RouteType.METHOD;
        builder.target("com.bridalix.x.router.define.XNativeRoute");
        builder.path = "/globalranking";
        builder.putParam("context", "android.content.Context");
        Rudolph.addRoute(builder.build());
        builder = new RouteInfo.Builder();
        builder.type = RouteType.METHOD;
        builder.target("com.bridalix.x.router.define.XNativeRoute");
        builder.path = "/idolranking";
        builder.putParam("context", "android.content.Context");
        Rudolph.addRoute(builder.build());
        builder = new RouteInfo.Builder();
        builder.type = RouteType.METHOD;
        builder.target("com.bridalix.x.router.define.XNativeRoute");
        // /s is the only entry in this table with a second param, sc, typed as java.lang.String.
        builder.path = "/s";
        builder.putParam("context", "android.content.Context");
        builder.putParam("sc", "java.lang.String");
        Rudolph.addRoute(builder.build());
        builder = new RouteInfo.Builder();
        builder.type = RouteType.METHOD;
        // /myshop is the only METHOD entry whose target is XWXMiniProgramRouter instead of
        // XNativeRoute. Its params are the same single context param.
        builder.target("com.bridalix.x.router.define.XWXMiniProgramRouter");
        builder.path = "/myshop";
        builder.putParam("context", "android.content.Context");
        Rudolph.addRoute(builder.build());
    }

    @Override
    public void init(Context context) {

    }

}
