/*
 * Declares one ACTIVITY route that maps /sczbar/captureactivity to CaptureActivity and passes it
 * directly to Rudolph.addRoute.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class ScanRoutes implements IRouteTable {

    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.type = RouteType.ACTIVITY;
        builder.target("cn.torvirex.sczbar.CaptureActivity");
        // The path lowercases the last package segment and the class name, instead of the whole
        // class name.
        builder.path = "/sczbar/captureactivity";
        Rudolph.addRoute(builder.build());
    }

    @Override
    public void init(Context context) {

    }

}
