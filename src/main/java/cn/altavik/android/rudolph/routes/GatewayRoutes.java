package cn.altavik.android.rudolph.routes;

import android.content.Context;

import app.helper.TextBuilders;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class GatewayRoutes implements IRouteTable {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        RouteInfo.Builder mxgatewayactivityBuilder = new RouteInfo.Builder();
        mxgatewayactivityBuilder.d = RouteType.ACTIVITY;
        mxgatewayactivityBuilder.c("com.bridalix.arch.gateway.MXGatewayActivity");
        mxgatewayactivityBuilder.a = "/com.bridalix.arch.gateway.mxgatewayactivity";

        // The activity builder is not built here; it goes to TextBuilders.registerRoute, and the
        // returned builder becomes the gateway service route.
        RouteInfo.Builder mxgatewayBuilder = TextBuilders.registerRoute(mxgatewayactivityBuilder);
        mxgatewayBuilder.d = RouteType.SERVICE;
        mxgatewayBuilder.c("com.bridalix.arch.gateway.MXGateway");
        mxgatewayBuilder.a = "/arch/gateway";
        RouteInfo mxgateway = mxgatewayBuilder.a();
        Rudolph.addRoute(mxgateway);

    }
}
