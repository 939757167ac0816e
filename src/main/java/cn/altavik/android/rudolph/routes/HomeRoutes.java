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
        Rudolph.addRoute(homerightfragment);

        RouteInfo.Builder homeliveactivityBuilder = new RouteInfo.Builder();
        homeliveactivityBuilder.d = RouteType.ACTIVITY;
        homeliveactivityBuilder.c("com.bridalix.x.home.main.view.HomeLiveActivity");
        homeliveactivityBuilder.a = "/com.bridalix.x.home.main.view.homeliveactivity";
        // Primitive types are written by keyword, as with "long" and "boolean" below.
        homeliveactivityBuilder.b("gravity", "int");
        RouteInfo homeliveactivity = homeliveactivityBuilder.a();
        Rudolph.addRoute(homeliveactivity);

        RouteInfo.Builder homefragmentBuilder = new RouteInfo.Builder();
        homefragmentBuilder.d = RouteType.FRAGMENT_V4;
        homefragmentBuilder.c("com.bridalix.x.home.main.view.HomeFragment");
        homefragmentBuilder.a = "/com.bridalix.x.home.main.view.homefragment";
        homefragmentBuilder.b("liveNo", "java.lang.String");
        homefragmentBuilder.b("advanceTime", "long");
        homefragmentBuilder.b("liveName", "java.lang.String");
        homefragmentBuilder.b("allReplay", "boolean");
        RouteInfo homefragment = homefragmentBuilder.a();
        Rudolph.addRoute(homefragment);

        RouteInfo.Builder homeleftfragmentBuilder = new RouteInfo.Builder();
        homeleftfragmentBuilder.d = RouteType.FRAGMENT_V4;
        homeleftfragmentBuilder.c("com.bridalix.x.home.main.view.HomeLeftFragment");
        homeleftfragmentBuilder.a = "/com.bridalix.x.home.main.view.homeleftfragment";
        homeleftfragmentBuilder.b("liveNo", "java.lang.String");
        homeleftfragmentBuilder.b("liveName", "java.lang.String");
        RouteInfo homeleftfragment = homeleftfragmentBuilder.a();
        Rudolph.addRoute(homeleftfragment);

        RouteInfo.Builder onetomultiproductactivityBuilder = new RouteInfo.Builder();
        onetomultiproductactivityBuilder.d = RouteType.ACTIVITY;
        onetomultiproductactivityBuilder.c("com.bridalix.x.home.main.view.OneToMultiProductActivity");
        onetomultiproductactivityBuilder.a = "/com.bridalix.x.home.main.view.onetomultiproductactivity";
        onetomultiproductactivityBuilder.b("conferenceId", "java.lang.String");
        Rudolph.addRoute(onetomultiproductactivityBuilder.a());

        // METHOD routes name the class holding the @Route method; the path tells the method.
        RouteInfo.Builder conferenceBuilder = new RouteInfo.Builder();
        conferenceBuilder.d = RouteType.METHOD;
        conferenceBuilder.c("com.bridalix.x.home.router.XRouterMethod");
        conferenceBuilder.a = "/conference";
        conferenceBuilder.b("context", "android.content.Context");
        conferenceBuilder.b("conferenceId", "java.lang.String");
        Rudolph.addRoute(conferenceBuilder.a());

        RouteInfo.Builder tipoffBuilder = new RouteInfo.Builder();
        tipoffBuilder.d = RouteType.METHOD;
        tipoffBuilder.c("com.bridalix.x.home.main.dialog.ReportDialog");
        tipoffBuilder.a = "/tipOff";
        tipoffBuilder.b("context", "android.content.Context");
        tipoffBuilder.b("isLive", "java.lang.Boolean");
        Rudolph.addRoute(tipoffBuilder.a());

        RouteInfo.Builder showmaterialdialogBuilder = new RouteInfo.Builder();
        showmaterialdialogBuilder.d = RouteType.METHOD;
        showmaterialdialogBuilder.c("com.bridalix.x.home.main.dialog.Material");
        showmaterialdialogBuilder.a = "/showMaterialDialog";
        showmaterialdialogBuilder.b("context", "android.content.Context");
        showmaterialdialogBuilder.b("liveNo", "java.lang.String");
        showmaterialdialogBuilder.b("productId", "java.lang.String");
        showmaterialdialogBuilder.b("liveName", "java.lang.String");
        showmaterialdialogBuilder.b("activityId", "java.lang.String");
        showmaterialdialogBuilder.b("productCode", "java.lang.String");
        showmaterialdialogBuilder.b("pageName", "java.lang.String");
        showmaterialdialogBuilder.b("liveStatus", "java.lang.Integer");
        showmaterialdialogBuilder.b("liveProductStatus", "java.lang.String");
        Rudolph.addRoute(showmaterialdialogBuilder.a());

    }
}
