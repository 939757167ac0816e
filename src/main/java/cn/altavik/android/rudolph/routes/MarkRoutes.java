/*
 * Declares one SERVICE route that maps /mark to MarkImpl, built from a single builder and passed
 * directly to Rudolph.addRoute when register runs.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class MarkRoutes implements IRouteTable {

    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.type = RouteType.SERVICE;
        builder.target("com.bridalix.arch.mark.MarkImpl");
        // The path is a single short segment, not a lowercased class name like some other tables
        // use.
        builder.path = "/mark";
        Rudolph.addRoute(builder.build());
    }

    @Override
    public void init(Context context) {

    }

}
