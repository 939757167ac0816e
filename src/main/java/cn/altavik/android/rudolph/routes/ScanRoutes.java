package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

/**
 * Route table with a single RouteType.ACTIVITY entry for CaptureActivity.
 */
public class ScanRoutes implements IRouteTable {

    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.d = RouteType.ACTIVITY;
        builder.c("cn.torvirex.sczbar.CaptureActivity");
        builder.a = "/sczbar/captureactivity";
        Rudolph.addRoute(builder.a());
    }

    @Override
    public void init(Context context) {

    }

}
