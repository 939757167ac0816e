/*
 * When register is called, builds two routes: one of service type and one of v4 fragment type.
 * Each comes from a fresh Builder that is given a type, a target class name and a path, then added
 * to the router. init does nothing.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

/**
 * Route table of the filter panel: its service and its dialog fragment.
 */
public class FiltrateRoutes implements IRouteTable {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        // Each route gets its own Builder, so the second route's fields do not start from the
        // first one's values.
        RouteInfo.Builder serviceBuilder = new RouteInfo.Builder();
        serviceBuilder.type = RouteType.SERVICE;
        serviceBuilder.target("com.bridalix.x.filtrate.FiltrateService");
        serviceBuilder.path = "/service/filtrate";
        Rudolph.addRoute(serviceBuilder.build());

        RouteInfo.Builder dialogBuilder = new RouteInfo.Builder();
        dialogBuilder.type = RouteType.FRAGMENT_V4;
        dialogBuilder.target("com.bridalix.x.filtrate.FiltrateDialogFragment");
        dialogBuilder.path = "/filtrate/dialog";
        Rudolph.addRoute(dialogBuilder.build());
    }
}
