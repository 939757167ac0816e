/*
 * Registers DBService as a SERVICE route at the fixed path /im/akc/service/db; register() builds
 * the RouteInfo and passes it to Rudolph.addRoute, and init(Context) is empty.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class ImakcdbRoutes implements IRouteTable {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        RouteInfo.Builder dbserviceBuilder = new RouteInfo.Builder();
        dbserviceBuilder.type = RouteType.SERVICE;
        dbserviceBuilder.target("com.welrerio.im.akc.db.DBService");
        dbserviceBuilder.path = "/im/akc/service/db";
        RouteInfo dbservice = dbserviceBuilder.build();
        Rudolph.addRoute(dbservice);

    }
}
