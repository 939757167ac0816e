/*
 * Passes six RouteInfo objects to Rudolph.addRoute: two FRAGMENT_V4 routes, then four METHOD
 * routes that all target ForwardHelper and differ only in path and declared parameters. A SERVICE
 * builder for ForwardService is also filled but not built here; it is passed to
 * TextBuilders.registerRoute, and the builder returned becomes the /forward/activity route. Every
 * other route is built and added as soon as it is filled, and init(Context) is empty.
 */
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
        productfragmentBuilder.type = RouteType.FRAGMENT_V4;
        productfragmentBuilder.target("com.bridalix.x.forward.fragment.ProductFragment");
        productfragmentBuilder.path = "/com.bridalix.x.forward.fragment.productfragment";
        // All three parameters of ProductFragment are typed java.lang.String.
        productfragmentBuilder.putParam("productId", "java.lang.String");
        productfragmentBuilder.putParam("liveNo", "java.lang.String");
        productfragmentBuilder.putParam("productJson", "java.lang.String");
        RouteInfo productfragment = productfragmentBuilder.build();
        Rudolph.addRoute(productfragment);

        RouteInfo.Builder livefragmentBuilder = new RouteInfo.Builder();
        livefragmentBuilder.type = RouteType.FRAGMENT_V4;
        livefragmentBuilder.target("com.bridalix.x.forward.fragment.LiveFragment");
        livefragmentBuilder.path = "/com.bridalix.x.forward.fragment.livefragment";
        // LiveFragment follows the same shape as ProductFragment, with activityId and activityJson
        // in place of the product keys; liveNo is shared by both.
        livefragmentBuilder.putParam("activityId", "java.lang.String");
        livefragmentBuilder.putParam("liveNo", "java.lang.String");
        livefragmentBuilder.putParam("activityJson", "java.lang.String");
        RouteInfo livefragment = livefragmentBuilder.build();
        Rudolph.addRoute(livefragment);

        RouteInfo.Builder forwardserviceBuilder = new RouteInfo.Builder();
        forwardserviceBuilder.type = RouteType.SERVICE;
        forwardserviceBuilder.target("com.bridalix.x.forward.service.ForwardService");
        forwardserviceBuilder.path = "/forward/service";

        // forwardserviceBuilder goes only to TextBuilders.registerRoute, so its type, target and
        // path are all set before that call; the builder the call returns is then filled as the
        // METHOD route /forward/activity.
        RouteInfo.Builder forwardactivityBuilder = TextBuilders.registerRoute(forwardserviceBuilder);
        forwardactivityBuilder.type = RouteType.METHOD;
        forwardactivityBuilder.target("com.bridalix.x.forward.helper.ForwardHelper");
        forwardactivityBuilder.path = "/forward/activity";
        // Every ForwardHelper route declares "context" first, typed android.content.Context, ahead
        // of its own string keys.
        forwardactivityBuilder.putParam("context", "android.content.Context");
        forwardactivityBuilder.putParam("activityId", "java.lang.String");
        forwardactivityBuilder.putParam("liveNo", "java.lang.String");
        RouteInfo forwardactivity = forwardactivityBuilder.build();
        Rudolph.addRoute(forwardactivity);

        RouteInfo.Builder forwardproductBuilder = new RouteInfo.Builder();
        forwardproductBuilder.type = RouteType.METHOD;
        forwardproductBuilder.target("com.bridalix.x.forward.helper.ForwardHelper");
        // Same target class as /forward/activity; only the path and the parameter set (productId,
        // liveNo, materialId) tell the two routes apart.
        forwardproductBuilder.path = "/forward/product";
        forwardproductBuilder.putParam("context", "android.content.Context");
        forwardproductBuilder.putParam("productId", "java.lang.String");
        forwardproductBuilder.putParam("liveNo", "java.lang.String");
        forwardproductBuilder.putParam("materialId", "java.lang.String");
        RouteInfo forwardproduct = forwardproductBuilder.build();
        Rudolph.addRoute(forwardproduct);

        RouteInfo.Builder forwardmeetingBuilder = new RouteInfo.Builder();
        forwardmeetingBuilder.type = RouteType.METHOD;
        forwardmeetingBuilder.target("com.bridalix.x.forward.helper.ForwardHelper");
        forwardmeetingBuilder.path = "/forward/meeting";
        forwardmeetingBuilder.putParam("context", "android.content.Context");
        // The meeting route carries shareOnlyId and shareType, both declared as java.lang.String.
        forwardmeetingBuilder.putParam("shareOnlyId", "java.lang.String");
        forwardmeetingBuilder.putParam("shareType", "java.lang.String");
        RouteInfo forwardmeeting = forwardmeetingBuilder.build();
        Rudolph.addRoute(forwardmeeting);

        RouteInfo.Builder forwardcouponBuilder = new RouteInfo.Builder();
        forwardcouponBuilder.type = RouteType.METHOD;
        forwardcouponBuilder.target("com.bridalix.x.forward.helper.ForwardHelper");
        forwardcouponBuilder.path = "/forward/coupon";
        forwardcouponBuilder.putParam("context", "android.content.Context");
        forwardcouponBuilder.putParam("couponId", "java.lang.String");
        forwardcouponBuilder.putParam("shareId", "java.lang.String");
        // isH5 is the only parameter in this table typed java.lang.Integer, a boxed type rather
        // than the primitive int.
        forwardcouponBuilder.putParam("isH5", "java.lang.Integer");
        RouteInfo forwardcoupon = forwardcouponBuilder.build();
        Rudolph.addRoute(forwardcoupon);

    }
}
