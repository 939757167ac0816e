/*
 * Registers the hybrid web routes. The /web ACTIVITY is built and added directly; then a SERVICE
 * builder for MXHybrid and a FRAGMENT_V4 builder for MXWebDialogFragment are each passed to
 * TextBuilders.registerRoute in turn, each call's result being the builder filled next. Only the
 * final MXWebFragment builder is built and passed to Rudolph.addRoute, and init(Context) is empty.
 */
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
        mxhybridactivityBuilder.type = RouteType.ACTIVITY;
        mxhybridactivityBuilder.target("com.bridalix.arch.hybrid.MXHybridActivity");
        mxhybridactivityBuilder.path = "/web";
        // Eight parameters: arg_url, title and the short keys nh, nbc, nts, sh and ss are String,
        // while type is a primitive int.
        mxhybridactivityBuilder.putParam("arg_url", "java.lang.String");
        mxhybridactivityBuilder.putParam("title", "java.lang.String");
        mxhybridactivityBuilder.putParam("type", "int");
        mxhybridactivityBuilder.putParam("nh", "java.lang.String");
        mxhybridactivityBuilder.putParam("nbc", "java.lang.String");
        mxhybridactivityBuilder.putParam("nts", "java.lang.String");
        mxhybridactivityBuilder.putParam("sh", "java.lang.String");
        mxhybridactivityBuilder.putParam("ss", "java.lang.String");
        RouteInfo mxhybridactivity = mxhybridactivityBuilder.build();
        Rudolph.addRoute(mxhybridactivity);

        RouteInfo.Builder mxhybridBuilder = new RouteInfo.Builder();
        mxhybridBuilder.type = RouteType.SERVICE;
        mxhybridBuilder.target("com.bridalix.arch.hybrid.MXHybrid");
        mxhybridBuilder.path = "/hybrid";

        // The builder returned here is configured for MXWebDialogFragment and is itself handed to
        // the next registerRoute call rather than built.
        RouteInfo.Builder mxwebdialogfragmentBuilder = TextBuilders.registerRoute(mxhybridBuilder);
        mxwebdialogfragmentBuilder.type = RouteType.FRAGMENT_V4;
        mxwebdialogfragmentBuilder.target("com.bridalix.arch.hybrid.MXWebDialogFragment");
        mxwebdialogfragmentBuilder.path = "/com.bridalix.arch.hybrid.mxwebdialogfragment";

        RouteInfo.Builder webfragmentBuilder = TextBuilders.registerRoute(mxwebdialogfragmentBuilder);
        webfragmentBuilder.type = RouteType.FRAGMENT_V4;
        webfragmentBuilder.target("com.bridalix.arch.hybrid.MXWebFragment");
        webfragmentBuilder.path = "/arch/hybrid/webfragment";
        webfragmentBuilder.putParam("arg_url", "java.lang.String");
        webfragmentBuilder.putParam("title", "java.lang.String");
        // Shares arg_url, title and the five short String keys with the /web activity but replaces
        // type with two boolean flags; ARG_HIDE_TITLE is the only upper-case key in this file.
        webfragmentBuilder.putParam("arg_show_loading", "boolean");
        webfragmentBuilder.putParam("ARG_HIDE_TITLE", "boolean");
        webfragmentBuilder.putParam("nh", "java.lang.String");
        webfragmentBuilder.putParam("nbc", "java.lang.String");
        webfragmentBuilder.putParam("nts", "java.lang.String");
        webfragmentBuilder.putParam("sh", "java.lang.String");
        webfragmentBuilder.putParam("ss", "java.lang.String");
        RouteInfo webfragment = webfragmentBuilder.build();
        Rudolph.addRoute(webfragment);

    }
}
