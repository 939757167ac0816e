/*
 * Registers MxDownloadService as a SERVICE route: register() fills one RouteInfo.Builder, builds
 * it and passes the RouteInfo to Rudolph.addRoute, and init(Context) does nothing.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class DownloadRoutes implements IRouteTable {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        RouteInfo.Builder mxdownloadserviceBuilder = new RouteInfo.Builder();
        mxdownloadserviceBuilder.type = RouteType.SERVICE;
        mxdownloadserviceBuilder.target("com.bridalix.arch.download.MxDownloadService");
        // The path is the fixed string "/download", not one derived from the target class name.
        mxdownloadserviceBuilder.path = "/download";
        RouteInfo mxdownloadservice = mxdownloadserviceBuilder.build();
        Rudolph.addRoute(mxdownloadservice);

    }
}
