/*
 * Registers the home module routes. A SERVICE builder for HomeService is passed to
 * TextBuilders.registerRoute, and the builder it returns becomes the HomeRightFragment route;
 * every later route gets its own RouteInfo.Builder and is built and passed to Rudolph.addRoute
 * right away. The routes added are three FRAGMENT_V4 fragments, two activities and three METHOD
 * routes, and init(Context) is empty.
 */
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
        homeserviceBuilder.type = RouteType.SERVICE;
        homeserviceBuilder.target("com.bridalix.x.home.service.HomeService");
        homeserviceBuilder.path = "/home/service";

        // homeserviceBuilder is handed only to TextBuilders.registerRoute and is never built in
        // this method, so "/home/service" appears here only as a field on that builder.
        RouteInfo.Builder homerightfragmentBuilder = TextBuilders.registerRoute(homeserviceBuilder);
        homerightfragmentBuilder.type = RouteType.FRAGMENT_V4;
        homerightfragmentBuilder.target("com.bridalix.x.home.main.view.HomeRightFragment");
        homerightfragmentBuilder.path = "/com.bridalix.x.home.main.view.homerightfragment";
        // HomeRightFragment and HomeLeftFragment declare the same two String parameters, liveNo
        // and liveName.
        homerightfragmentBuilder.putParam("liveNo", "java.lang.String");
        homerightfragmentBuilder.putParam("liveName", "java.lang.String");
        RouteInfo homerightfragment = homerightfragmentBuilder.build();
        Rudolph.addRoute(homerightfragment);

        RouteInfo.Builder homeliveactivityBuilder = new RouteInfo.Builder();
        homeliveactivityBuilder.type = RouteType.ACTIVITY;
        homeliveactivityBuilder.target("com.bridalix.x.home.main.view.HomeLiveActivity");
        homeliveactivityBuilder.path = "/com.bridalix.x.home.main.view.homeliveactivity";
        // gravity is declared with the primitive type name "int", not java.lang.Integer.
        homeliveactivityBuilder.putParam("gravity", "int");
        RouteInfo homeliveactivity = homeliveactivityBuilder.build();
        Rudolph.addRoute(homeliveactivity);

        RouteInfo.Builder homefragmentBuilder = new RouteInfo.Builder();
        homefragmentBuilder.type = RouteType.FRAGMENT_V4;
        homefragmentBuilder.target("com.bridalix.x.home.main.view.HomeFragment");
        homefragmentBuilder.path = "/com.bridalix.x.home.main.view.homefragment";
        homefragmentBuilder.putParam("liveNo", "java.lang.String");
        // Mixes type names: liveNo and liveName as java.lang.String, advanceTime as primitive long
        // and allReplay as primitive boolean.
        homefragmentBuilder.putParam("advanceTime", "long");
        homefragmentBuilder.putParam("liveName", "java.lang.String");
        homefragmentBuilder.putParam("allReplay", "boolean");
        RouteInfo homefragment = homefragmentBuilder.build();
        Rudolph.addRoute(homefragment);

        RouteInfo.Builder homeleftfragmentBuilder = new RouteInfo.Builder();
        homeleftfragmentBuilder.type = RouteType.FRAGMENT_V4;
        homeleftfragmentBuilder.target("com.bridalix.x.home.main.view.HomeLeftFragment");
        homeleftfragmentBuilder.path = "/com.bridalix.x.home.main.view.homeleftfragment";
        homeleftfragmentBuilder.putParam("liveNo", "java.lang.String");
        homeleftfragmentBuilder.putParam("liveName", "java.lang.String");
        RouteInfo homeleftfragment = homeleftfragmentBuilder.build();
        Rudolph.addRoute(homeleftfragment);

        RouteInfo.Builder onetomultiproductactivityBuilder = new RouteInfo.Builder();
        onetomultiproductactivityBuilder.type = RouteType.ACTIVITY;
        onetomultiproductactivityBuilder.target("com.bridalix.x.home.main.view.OneToMultiProductActivity");
        onetomultiproductactivityBuilder.path = "/com.bridalix.x.home.main.view.onetomultiproductactivity";
        onetomultiproductactivityBuilder.putParam("conferenceId", "java.lang.String");
        // Built inline inside the addRoute call; the three METHOD routes that follow use the same
        // form.
        Rudolph.addRoute(onetomultiproductactivityBuilder.build());

        // METHOD routes name the class holding the @Route method; the path tells the method.
        RouteInfo.Builder conferenceBuilder = new RouteInfo.Builder();
        conferenceBuilder.type = RouteType.METHOD;
        conferenceBuilder.target("com.bridalix.x.home.router.XRouterMethod");
        // Short absolute path with no package prefix, unlike the class-derived fragment and
        // activity paths above.
        conferenceBuilder.path = "/conference";
        // Each METHOD route in this table lists context first, then its own keys.
        conferenceBuilder.putParam("context", "android.content.Context");
        conferenceBuilder.putParam("conferenceId", "java.lang.String");
        Rudolph.addRoute(conferenceBuilder.build());

        RouteInfo.Builder tipoffBuilder = new RouteInfo.Builder();
        tipoffBuilder.type = RouteType.METHOD;
        tipoffBuilder.target("com.bridalix.x.home.main.dialog.ReportDialog");
        // The path keeps its camel case; isLive is declared as boxed java.lang.Boolean, while
        // HomeFragment's allReplay uses primitive boolean.
        tipoffBuilder.path = "/tipOff";
        tipoffBuilder.putParam("context", "android.content.Context");
        tipoffBuilder.putParam("isLive", "java.lang.Boolean");
        Rudolph.addRoute(tipoffBuilder.build());

        RouteInfo.Builder showmaterialdialogBuilder = new RouteInfo.Builder();
        showmaterialdialogBuilder.type = RouteType.METHOD;
        // The Material class gets the longest parameter list in this table: context plus eight
        // values, all java.lang.String except liveStatus, which is java.lang.Integer, while
        // liveProductStatus stays a String.
        showmaterialdialogBuilder.target("com.bridalix.x.home.main.dialog.Material");
        showmaterialdialogBuilder.path = "/showMaterialDialog";
        showmaterialdialogBuilder.putParam("context", "android.content.Context");
        showmaterialdialogBuilder.putParam("liveNo", "java.lang.String");
        showmaterialdialogBuilder.putParam("productId", "java.lang.String");
        showmaterialdialogBuilder.putParam("liveName", "java.lang.String");
        showmaterialdialogBuilder.putParam("activityId", "java.lang.String");
        showmaterialdialogBuilder.putParam("productCode", "java.lang.String");
        showmaterialdialogBuilder.putParam("pageName", "java.lang.String");
        showmaterialdialogBuilder.putParam("liveStatus", "java.lang.Integer");
        showmaterialdialogBuilder.putParam("liveProductStatus", "java.lang.String");
        Rudolph.addRoute(showmaterialdialogBuilder.build());

    }
}
