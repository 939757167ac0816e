/*
 * Registers XEventService as a SERVICE route: register() builds one RouteInfo and passes it to
 * Rudolph.addRoute, and init(Context) is empty.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class EventRoutes implements IRouteTable {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        RouteInfo.Builder xeventserviceBuilder = new RouteInfo.Builder();
        xeventserviceBuilder.type = RouteType.SERVICE;
        xeventserviceBuilder.target("com.bridalix.x.event.XEventService");
        // Fixed path "/service/event" rather than the lower-cased class name.
        xeventserviceBuilder.path = "/service/event";
        RouteInfo xeventservice = xeventserviceBuilder.build();
        Rudolph.addRoute(xeventservice);

    }
}
