/*
 * Registers three routes for the Flutter runtime classes: an ACTIVITY with three declared
 * parameters, a SERVICE, and a FRAGMENT_V4 dialog fragment. Each route gets its own
 * RouteInfo.Builder and is built and passed to Rudolph.addRoute in turn. init(Context) is empty.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class FlutterruntimeRoutes implements IRouteTable {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        RouteInfo.Builder mxflutteractivityBuilder = new RouteInfo.Builder();
        mxflutteractivityBuilder.type = RouteType.ACTIVITY;
        mxflutteractivityBuilder.target("com.bridalix.flutter.runtime.MXFlutterActivity");
        mxflutteractivityBuilder.path = "/flutter/activity";
        // Parameter types are given as Java type-name strings; the generic text of the params
        // type, wildcard included, is passed exactly as written.
        mxflutteractivityBuilder.putParam("url", "java.lang.String");
        mxflutteractivityBuilder.putParam("params", "java.util.Map<java.lang.String, ?>");
        mxflutteractivityBuilder.putParam("uniqueId", "java.lang.String");
        RouteInfo mxflutteractivity = mxflutteractivityBuilder.build();
        Rudolph.addRoute(mxflutteractivity);

        // Second route in this table under its own path; each builder is built and passed to
        // Rudolph.addRoute separately.
        RouteInfo.Builder mxflutterruntimeBuilder = new RouteInfo.Builder();
        mxflutterruntimeBuilder.type = RouteType.SERVICE;
        mxflutterruntimeBuilder.target("com.bridalix.flutter.runtime.MXFlutterRuntime");
        mxflutterruntimeBuilder.path = "/flutter/runtime";
        RouteInfo mxflutterruntime = mxflutterruntimeBuilder.build();
        Rudolph.addRoute(mxflutterruntime);

        // Built inline inside the addRoute call without a local variable, which has the same
        // effect as the build-then-add steps above; its path is the lower-cased class name.
        RouteInfo.Builder mxflutterdialogfragmentBuilder = new RouteInfo.Builder();
        mxflutterdialogfragmentBuilder.type = RouteType.FRAGMENT_V4;
        mxflutterdialogfragmentBuilder.target("com.bridalix.flutter.runtime.MXFlutterDialogFragment");
        mxflutterdialogfragmentBuilder.path = "/com.bridalix.flutter.runtime.mxflutterdialogfragment";
        Rudolph.addRoute(mxflutterdialogfragmentBuilder.build());

    }
}
