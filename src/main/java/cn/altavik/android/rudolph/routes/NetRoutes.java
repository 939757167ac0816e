/*
 * Declares five SERVICE routes for the network layer: MXNetService at /arch/service/net and four
 * signing classes, MXV1Sign, IMSign, MXV2Sign and MXLiveSign, under /arch/net. The first four
 * builders pass through TextBuilders.registerRoute, and each call returns the builder filled next.
 * Only the MXLiveSign entry is built and given to Rudolph.addRoute here.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import app.helper.TextBuilders;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class NetRoutes implements IRouteTable {

    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.type = RouteType.SERVICE;
        builder.target("com.bridalix.arch.net.MXNetService");
        builder.path = "/arch/service/net";
        // Each returned builder replaces the current one, and every entry sets type, target and
        // path again.
        builder = TextBuilders.registerRoute(builder);
        builder.type = RouteType.SERVICE;
        builder.target("com.bridalix.arch.net.sign.MXV1Sign");
        builder.path = "/arch/net/sign/v1";
        builder = TextBuilders.registerRoute(builder);
        builder.type = RouteType.SERVICE;
        builder.target("com.bridalix.arch.net.sign.IMSign");
        // IMSign's path is /arch/net/imsign, which sits outside the /arch/net/sign/ prefix that
        // the other three sign classes use.
        builder.path = "/arch/net/imsign";
        builder = TextBuilders.registerRoute(builder);
        builder.type = RouteType.SERVICE;
        builder.target("com.bridalix.arch.net.sign.MXV2Sign");
        builder.path = "/arch/net/sign/v2";
        builder = TextBuilders.registerRoute(builder);
        builder.type = RouteType.SERVICE;
        builder.target("com.bridalix.arch.net.sign.MXLiveSign");
        builder.path = "/arch/net/sign/live";
        Rudolph.addRoute(builder.build());
    }

    @Override
    public void init(Context context) {

    }

}
