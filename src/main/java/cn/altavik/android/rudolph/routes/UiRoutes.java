/*
 * Declares one SERVICE route for MXLiveService and passes it straight to Rudolph.addRoute when
 * register runs.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class UiRoutes implements IRouteTable {

    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.type = RouteType.SERVICE;
        builder.target("com.bridalix.x.live.ui.MXLiveService");
        // The path is the full class name lowercased behind a slash, so "MXLiveService" ends as
        // "mxliveservice".
        builder.path = "/com.bridalix.x.live.ui.mxliveservice";
        Rudolph.addRoute(builder.build());
    }

    @Override
    public void init(Context context) {

    }

}
