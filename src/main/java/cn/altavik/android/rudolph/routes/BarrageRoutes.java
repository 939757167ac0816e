/*
 * Registers a single SERVICE route for com.bridalix.live.barrage.MXBarrageViewModel. register()
 * fills a fresh RouteInfo.Builder with the type, the target class name as a string and a path made
 * from that lower-cased class name, then builds it and passes the RouteInfo to Rudolph.addRoute.
 * init(Context) has an empty body.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class BarrageRoutes implements IRouteTable {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        RouteInfo.Builder mxbarrageviewmodelBuilder = new RouteInfo.Builder();
        mxbarrageviewmodelBuilder.type = RouteType.SERVICE;
        mxbarrageviewmodelBuilder.target("com.bridalix.live.barrage.MXBarrageViewModel");
        mxbarrageviewmodelBuilder.path = "/com.bridalix.live.barrage.mxbarrageviewmodel";
        RouteInfo mxbarrageviewmodel = mxbarrageviewmodelBuilder.build();
        Rudolph.addRoute(mxbarrageviewmodel);

    }
}
