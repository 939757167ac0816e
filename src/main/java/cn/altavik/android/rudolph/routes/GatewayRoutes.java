/*
 * Registers the gateway classes: an ACTIVITY builder for MXGatewayActivity is filled and passed to
 * TextBuilders.registerRoute, and the builder that call returns is set up as the SERVICE route
 * /arch/gateway for MXGateway, then built and passed to Rudolph.addRoute. init(Context) is empty.
 */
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
        mxgatewayactivityBuilder.type = RouteType.ACTIVITY;
        mxgatewayactivityBuilder.target("com.bridalix.arch.gateway.MXGatewayActivity");
        // Path derived from the lower-cased activity class name; this builder itself is not built
        // in this method.
        mxgatewayactivityBuilder.path = "/com.bridalix.arch.gateway.mxgatewayactivity";

        RouteInfo.Builder mxgatewayBuilder = TextBuilders.registerRoute(mxgatewayactivityBuilder);
        mxgatewayBuilder.type = RouteType.SERVICE;
        mxgatewayBuilder.target("com.bridalix.arch.gateway.MXGateway");
        mxgatewayBuilder.path = "/arch/gateway";
        RouteInfo mxgateway = mxgatewayBuilder.build();
        Rudolph.addRoute(mxgateway);

    }
}
