/*
 * Declares one SERVICE route for MXRiskService and passes it straight to Rudolph.addRoute.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class RiskRoutes implements IRouteTable {

    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.type = RouteType.SERVICE;
        builder.target("com.bridalix.arch.risk.MXRiskService");
        // The path is the target class name lowercased behind a slash, so
        // "com.bridalix.arch.risk.MXRiskService" becomes "/com.bridalix.arch.risk.mxriskservice".
        builder.path = "/com.bridalix.arch.risk.mxriskservice";
        Rudolph.addRoute(builder.build());
    }

    @Override
    public void init(Context context) {

    }

}
