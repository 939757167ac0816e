/*
 * Declares one SERVICE route for XJSBridgeService when register is called, filling a single
 * builder and passing the built result straight to Rudolph.addRoute.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class JsbridgeRoutes implements IRouteTable {

    @Override
    public void register() {
        // Only type, target and path are set on this entry, and no putParam call is made for it.
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.type = RouteType.SERVICE;
        builder.target("com.bridalix.x.jsbridge.XJSBridgeService");
        // The value is the class name lowercased with a leading slash, as in
        // "com.bridalix.x.jsbridge.XJSBridgeService" to
        // "/com.bridalix.x.jsbridge.xjsbridgeservice".
        builder.path = "/com.bridalix.x.jsbridge.xjsbridgeservice";
        Rudolph.addRoute(builder.build());
    }

    @Override
    public void init(Context context) {

    }

}
