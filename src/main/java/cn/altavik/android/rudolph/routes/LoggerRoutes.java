/*
 * Declares two SERVICE routes for the logger, LoggerWriter at /akc/logger/writer and Logger at
 * /akc/logger. The writer's builder is passed to TextBuilders.registerRoute first, and the
 * returned builder is filled for Logger, which alone is built and given to Rudolph.addRoute.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import app.helper.TextBuilders;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class LoggerRoutes implements IRouteTable {

    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.type = RouteType.SERVICE;
        builder.target("com.welrerio.log.LoggerWriter");
        builder.path = "/akc/logger/writer";
        builder = TextBuilders.registerRoute(builder);
        builder.type = RouteType.SERVICE;
        builder.target("com.welrerio.log.Logger");
        builder.path = "/akc/logger";
        Rudolph.addRoute(builder.build());
    }

    @Override
    public void init(Context context) {

    }

}
