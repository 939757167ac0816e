package cn.altavik.android.rudolph.routes;

import android.content.Context;

import app.helper.TextBuilders;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

/**
 * Route table for the login module, with two activities followed by one service.
 */
public class LoginRoutes implements IRouteTable {

    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.d = RouteType.ACTIVITY;
        builder.c("com.bridalix.x.login.PhoneLoginActivity");
        builder.a = "/login/phone";
        builder = TextBuilders.registerRoute(builder);
        // d is set again for every entry because the type changes from ACTIVITY to SERVICE within
        // this table.
        builder.d = RouteType.ACTIVITY;
        builder.c("com.bridalix.x.login.LoginActivity");
        builder.a = "/login";
        builder = TextBuilders.registerRoute(builder);
        builder.d = RouteType.SERVICE;
        builder.c("com.bridalix.x.login.service.LoginService");
        builder.a = "/login/service";
        Rudolph.addRoute(builder.a());
    }

    @Override
    public void init(Context context) {

    }

}
