/*
 * Declares a single SERVICE route that maps /akc/logger/report to LoggerReport and passes it
 * straight to Rudolph.addRoute, without going through TextBuilders.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class LoggerreportRoutes implements IRouteTable {

    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.type = RouteType.SERVICE;
        builder.target("com.welrerio.log.report.LoggerReport");
        // The path shares the /akc/logger prefix that the logger table's two entries use.
        builder.path = "/akc/logger/report";
        Rudolph.addRoute(builder.build());
    }

    @Override
    public void init(Context context) {

    }

}
