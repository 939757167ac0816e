/*
 * Declares the login routes: two ACTIVITY entries, PhoneLoginActivity at /login/phone and
 * LoginActivity at /login, then LoginService at /login/service as a SERVICE. The first two
 * builders go through TextBuilders.registerRoute, each returning the builder for the next entry,
 * and the last entry is built and passed to Rudolph.addRoute.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import app.helper.TextBuilders;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class LoginRoutes implements IRouteTable {

    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.type = RouteType.ACTIVITY;
        builder.target("com.bridalix.x.login.PhoneLoginActivity");
        builder.path = "/login/phone";
        builder = TextBuilders.registerRoute(builder);
        // type is set again for every entry because the type changes from ACTIVITY to SERVICE
        // within this table.
        builder.type = RouteType.ACTIVITY;
        builder.target("com.bridalix.x.login.LoginActivity");
        builder.path = "/login";
        builder = TextBuilders.registerRoute(builder);
        builder.type = RouteType.SERVICE;
        builder.target("com.bridalix.x.login.service.LoginService");
        builder.path = "/login/service";
        Rudolph.addRoute(builder.build());
    }

    @Override
    public void init(Context context) {

    }

}
