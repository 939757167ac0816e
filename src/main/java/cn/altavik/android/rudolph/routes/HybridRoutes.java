package cn.altavik.android.rudolph.routes;

import android.content.Context;

import app.helper.TextBuilders;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class HybridRoutes implements IRouteTable {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        RouteInfo.Builder mxhybridactivityBuilder = new RouteInfo.Builder();
        mxhybridactivityBuilder.d = RouteType.ACTIVITY;
        mxhybridactivityBuilder.c("com.bridalix.arch.hybrid.MXHybridActivity");
        // Short custom path instead of the lower-cased class name.
        mxhybridactivityBuilder.a = "/web";
        mxhybridactivityBuilder.b("arg_url", "java.lang.String");
        mxhybridactivityBuilder.b("title", "java.lang.String");
        mxhybridactivityBuilder.b("type", "int");
        // nh, nbc, nts, sh and ss are declared here and again on MXWebFragment, all as
        // java.lang.String.
        mxhybridactivityBuilder.b("nh", "java.lang.String");
        mxhybridactivityBuilder.b("nbc", "java.lang.String");
        mxhybridactivityBuilder.b("nts", "java.lang.String");
        mxhybridactivityBuilder.b("sh", "java.lang.String");
        mxhybridactivityBuilder.b("ss", "java.lang.String");
        RouteInfo mxhybridactivity = mxhybridactivityBuilder.a();
        Rudolph.addRoute(mxhybridactivity);

        RouteInfo.Builder mxhybridBuilder = new RouteInfo.Builder();
        mxhybridBuilder.d = RouteType.SERVICE;
        mxhybridBuilder.c("com.bridalix.arch.hybrid.MXHybrid");
        mxhybridBuilder.a = "/hybrid";

        // Chain of two: the hybrid service builder and then the dialog fragment builder each go to
        // TextBuilders.registerRoute without being built here.
        RouteInfo.Builder mxwebdialogfragmentBuilder = TextBuilders.registerRoute(mxhybridBuilder);
        mxwebdialogfragmentBuilder.d = RouteType.FRAGMENT_V4;
        mxwebdialogfragmentBuilder.c("com.bridalix.arch.hybrid.MXWebDialogFragment");
        mxwebdialogfragmentBuilder.a = "/com.bridalix.arch.hybrid.mxwebdialogfragment";

        RouteInfo.Builder webfragmentBuilder = TextBuilders.registerRoute(mxwebdialogfragmentBuilder);
        webfragmentBuilder.d = RouteType.FRAGMENT_V4;
        webfragmentBuilder.c("com.bridalix.arch.hybrid.MXWebFragment");
        webfragmentBuilder.a = "/arch/hybrid/webfragment";
        webfragmentBuilder.b("arg_url", "java.lang.String");
        webfragmentBuilder.b("title", "java.lang.String");
        webfragmentBuilder.b("arg_show_loading", "boolean");
        // Keys keep their case as written: ARG_HIDE_TITLE is upper case beside arg_show_loading.
        webfragmentBuilder.b("ARG_HIDE_TITLE", "boolean");
        webfragmentBuilder.b("nh", "java.lang.String");
        webfragmentBuilder.b("nbc", "java.lang.String");
        webfragmentBuilder.b("nts", "java.lang.String");
        webfragmentBuilder.b("sh", "java.lang.String");
        webfragmentBuilder.b("ss", "java.lang.String");
        RouteInfo webfragment = webfragmentBuilder.a();
        Rudolph.addRoute(webfragment);

    }
}
