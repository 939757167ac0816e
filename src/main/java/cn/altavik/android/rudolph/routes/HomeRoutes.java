package cn.altavik.android.rudolph.routes;

import android.content.Context;

import app.helper.TextBuilders;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class HomeRoutes implements IRouteTable {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        RouteInfo.Builder homeserviceBuilder = new RouteInfo.Builder();
        homeserviceBuilder.d = RouteType.SERVICE;
        homeserviceBuilder.c("com.bridalix.x.home.service.HomeService");
        homeserviceBuilder.a = "/home/service";

        // The service builder is not built here; TextBuilders.registerRoute returns the builder
        // used for HomeRightFragment.
        RouteInfo.Builder homerightfragmentBuilder = TextBuilders.registerRoute(homeserviceBuilder);
        homerightfragmentBuilder.d = RouteType.FRAGMENT_V4;
        homerightfragmentBuilder.c("com.bridalix.x.home.main.view.HomeRightFragment");
        homerightfragmentBuilder.a = "/com.bridalix.x.home.main.view.homerightfragment";
        // Right and left fragments declare the same two keys, liveNo and liveName.
        homerightfragmentBuilder.b("liveNo", "java.lang.String");
        homerightfragmentBuilder.b("liveName", "java.lang.String");
        RouteInfo homerightfragment = homerightfragmentBuilder.a();
        Rudolph.b(homerightfragment);

        RouteInfo.Builder homeliveactivityBuilder = new RouteInfo.Builder();
        homeliveactivityBuilder.d = RouteType.ACTIVITY;
        homeliveactivityBuilder.c("com.bridalix.x.home.main.view.HomeLiveActivity");
        homeliveactivityBuilder.a = "/com.bridalix.x.home.main.view.homeliveactivity";
        // Primitive types are written by keyword, as with "long" and "boolean" below.
        homeliveactivityBuilder.b("gravity", "int");
        RouteInfo homeliveactivity = homeliveactivityBuilder.a();
        Rudolph.b(homeliveactivity);

        RouteInfo.Builder homefragmentBuilder = new RouteInfo.Builder();
        homefragmentBuilder.d = RouteType.FRAGMENT_V4;
        homefragmentBuilder.c("com.bridalix.x.home.main.view.HomeFragment");
        homefragmentBuilder.a = "/com.bridalix.x.home.main.view.homefragment";
        homefragmentBuilder.b("liveNo", "java.lang.String");
        homefragmentBuilder.b("advanceTime", "long");
        homefragmentBuilder.b("liveName", "java.lang.String");
        homefragmentBuilder.b("allReplay", "boolean");
        RouteInfo homefragment = homefragmentBuilder.a();
        Rudolph.b(homefragment);

        RouteInfo.Builder homeleftfragmentBuilder = new RouteInfo.Builder();
        homeleftfragmentBuilder.d = RouteType.FRAGMENT_V4;
        homeleftfragmentBuilder.c("com.bridalix.x.home.main.view.HomeLeftFragment");
        homeleftfragmentBuilder.a = "/com.bridalix.x.home.main.view.homeleftfragment";
        homeleftfragmentBuilder.b("liveNo", "java.lang.String");
        homeleftfragmentBuilder.b("liveName", "java.lang.String");
        RouteInfo homeleftfragment = homeleftfragmentBuilder.a();
        Rudolph.b(homeleftfragment);

    }
}
