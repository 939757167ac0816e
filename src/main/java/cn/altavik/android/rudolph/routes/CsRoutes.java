package cn.altavik.android.rudolph.routes;

import android.content.Context;

import app.helper.TextBuilders;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class CsRoutes implements IRouteTable {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        RouteInfo.Builder xcsserviceBuilder = new RouteInfo.Builder();
        xcsserviceBuilder.type = RouteType.SERVICE;
        xcsserviceBuilder.target("com.bridalix.x.cs.XCSService");
        xcsserviceBuilder.path = "/com.bridalix.x.cs.xcsservice";

        // The service builder is not built or passed to Rudolph.addRoute here; it goes to
        // TextBuilders.registerRoute, and the returned builder is filled in for the activity.
        RouteInfo.Builder xcsactivityBuilder = TextBuilders.registerRoute(xcsserviceBuilder);
        xcsactivityBuilder.type = RouteType.ACTIVITY;
        xcsactivityBuilder.target("com.bridalix.x.cs.XCSActivity");
        xcsactivityBuilder.path = "/message";
        RouteInfo xcsactivity = xcsactivityBuilder.build();
        Rudolph.addRoute(xcsactivity);

    }
}
