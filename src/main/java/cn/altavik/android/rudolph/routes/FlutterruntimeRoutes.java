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
        mxflutteractivityBuilder.d = RouteType.ACTIVITY;
        mxflutteractivityBuilder.c("com.bridalix.flutter.runtime.MXFlutterActivity");
        mxflutteractivityBuilder.a = "/flutter/activity";
        mxflutteractivityBuilder.b("url", "java.lang.String");
        // Parameter types are plain source text; generics stay as written, wildcard included.
        mxflutteractivityBuilder.b("params", "java.util.Map<java.lang.String, ?>");
        mxflutteractivityBuilder.b("uniqueId", "java.lang.String");
        RouteInfo mxflutteractivity = mxflutteractivityBuilder.a();
        Rudolph.addRoute(mxflutteractivity);

        // Second route in this table under its own path; each builder is built and passed to
        // Rudolph.b separately.
        RouteInfo.Builder mxflutterruntimeBuilder = new RouteInfo.Builder();
        mxflutterruntimeBuilder.d = RouteType.SERVICE;
        mxflutterruntimeBuilder.c("com.bridalix.flutter.runtime.MXFlutterRuntime");
        mxflutterruntimeBuilder.a = "/flutter/runtime";
        RouteInfo mxflutterruntime = mxflutterruntimeBuilder.a();
        Rudolph.addRoute(mxflutterruntime);

        RouteInfo.Builder mxflutterdialogfragmentBuilder = new RouteInfo.Builder();
        mxflutterdialogfragmentBuilder.d = RouteType.FRAGMENT_V4;
        mxflutterdialogfragmentBuilder.c("com.bridalix.flutter.runtime.MXFlutterDialogFragment");
        mxflutterdialogfragmentBuilder.a = "/com.bridalix.flutter.runtime.mxflutterdialogfragment";
        Rudolph.addRoute(mxflutterdialogfragmentBuilder.a());

    }
}
