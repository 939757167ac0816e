/*
 * Registers the splash service route when register runs. One builder is filled with type, target
 * and the /splash/service path, then built and passed to Rudolph.addRoute.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

/**
 * Route table with a single RouteType.SERVICE entry for SolvoTixService.
 */
public class SplashRoutes implements IRouteTable {

    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.type = RouteType.SERVICE;
        builder.target("com.bridalix.x.splash.service.SolvoTixService");
        // The path names the splash feature rather than the SolvoTixService class.
        builder.path = "/splash/service";
        Rudolph.addRoute(builder.build());
    }

    @Override
    public void init(Context context) {

    }

}
