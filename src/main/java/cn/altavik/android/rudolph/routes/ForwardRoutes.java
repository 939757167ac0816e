package cn.altavik.android.rudolph.routes;

import android.content.Context;

import app.helper.TextBuilders;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class ForwardRoutes implements IRouteTable {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        RouteInfo.Builder productfragmentBuilder = new RouteInfo.Builder();
        productfragmentBuilder.d = RouteType.FRAGMENT_V4;
        productfragmentBuilder.c("com.bridalix.x.forward.fragment.ProductFragment");
        productfragmentBuilder.a = "/com.bridalix.x.forward.fragment.productfragment";
        // Parameter names are string keys; liveNo appears on several routes in this table.
        productfragmentBuilder.b("productId", "java.lang.String");
        productfragmentBuilder.b("liveNo", "java.lang.String");
        productfragmentBuilder.b("productJson", "java.lang.String");
        RouteInfo productfragment = productfragmentBuilder.a();
        Rudolph.addRoute(productfragment);

        RouteInfo.Builder livefragmentBuilder = new RouteInfo.Builder();
        livefragmentBuilder.d = RouteType.FRAGMENT_V4;
        livefragmentBuilder.c("com.bridalix.x.forward.fragment.LiveFragment");
        livefragmentBuilder.a = "/com.bridalix.x.forward.fragment.livefragment";
        livefragmentBuilder.b("activityId", "java.lang.String");
        livefragmentBuilder.b("liveNo", "java.lang.String");
        livefragmentBuilder.b("activityJson", "java.lang.String");
        RouteInfo livefragment = livefragmentBuilder.a();
        Rudolph.addRoute(livefragment);

        RouteInfo.Builder forwardserviceBuilder = new RouteInfo.Builder();
        forwardserviceBuilder.d = RouteType.SERVICE;
        forwardserviceBuilder.c("com.bridalix.x.forward.service.ForwardService");
        forwardserviceBuilder.a = "/forward/service";

        // The service builder is not built here; it goes to TextBuilders.registerRoute, and the
        // returned builder is filled in for /forward/activity.
        RouteInfo.Builder forwardactivityBuilder = TextBuilders.registerRoute(forwardserviceBuilder);
        // METHOD routes name the helper class, not a method; all four name ForwardHelper, so the
        // path alone tells them apart.
        forwardactivityBuilder.d = RouteType.METHOD;
        forwardactivityBuilder.c("com.bridalix.x.forward.helper.ForwardHelper");
        forwardactivityBuilder.a = "/forward/activity";
        // context is declared like any other parameter, typed android.content.Context.
        forwardactivityBuilder.b("context", "android.content.Context");
        forwardactivityBuilder.b("activityId", "java.lang.String");
        forwardactivityBuilder.b("liveNo", "java.lang.String");
        RouteInfo forwardactivity = forwardactivityBuilder.a();
        Rudolph.addRoute(forwardactivity);

        RouteInfo.Builder forwardproductBuilder = new RouteInfo.Builder();
        forwardproductBuilder.d = RouteType.METHOD;
        forwardproductBuilder.c("com.bridalix.x.forward.helper.ForwardHelper");
        forwardproductBuilder.a = "/forward/product";
        forwardproductBuilder.b("context", "android.content.Context");
        forwardproductBuilder.b("productId", "java.lang.String");
        forwardproductBuilder.b("liveNo", "java.lang.String");
        forwardproductBuilder.b("materialId", "java.lang.String");
        RouteInfo forwardproduct = forwardproductBuilder.a();
        Rudolph.addRoute(forwardproduct);

        RouteInfo.Builder forwardmeetingBuilder = new RouteInfo.Builder();
        forwardmeetingBuilder.d = RouteType.METHOD;
        forwardmeetingBuilder.c("com.bridalix.x.forward.helper.ForwardHelper");
        forwardmeetingBuilder.a = "/forward/meeting";
        forwardmeetingBuilder.b("context", "android.content.Context");
        forwardmeetingBuilder.b("shareOnlyId", "java.lang.String");
        forwardmeetingBuilder.b("shareType", "java.lang.String");
        RouteInfo forwardmeeting = forwardmeetingBuilder.a();
        Rudolph.addRoute(forwardmeeting);

        RouteInfo.Builder forwardcouponBuilder = new RouteInfo.Builder();
        forwardcouponBuilder.d = RouteType.METHOD;
        forwardcouponBuilder.c("com.bridalix.x.forward.helper.ForwardHelper");
        forwardcouponBuilder.a = "/forward/coupon";
        forwardcouponBuilder.b("context", "android.content.Context");
        forwardcouponBuilder.b("couponId", "java.lang.String");
        forwardcouponBuilder.b("shareId", "java.lang.String");
        // isH5 is declared as the boxed java.lang.Integer, not the primitive int.
        forwardcouponBuilder.b("isH5", "java.lang.Integer");
        RouteInfo forwardcoupon = forwardcouponBuilder.a();
        Rudolph.addRoute(forwardcoupon);

    }
}
