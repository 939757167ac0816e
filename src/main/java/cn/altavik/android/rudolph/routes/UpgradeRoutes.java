/*
 * Registers one route when register is called: a RouteInfo builder gets RouteType.SERVICE, a class
 * name and a path, and the built RouteInfo is handed to Rudolph.addRoute.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class UpgradeRoutes implements IRouteTable {


    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.type = RouteType.SERVICE;
        builder.target("com.bridalix.arch.upgrade.MXUpgradeService");
        // The path is the class name in lower case with a leading slash.
        builder.path = "/com.bridalix.arch.upgrade.mxupgradeservice";
        Rudolph.addRoute(builder.build());
    }

    /**
     * Nothing is set up here and the Context is unused.
     */
    @Override
    public void init(Context context) {

    }
}
