package cn.altavik.android.rudolph.routes;

import android.content.Context;

import app.helper.TextBuilders;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

/**
 * Route table for the IM core module, with seven entries that are all RouteType.SERVICE.
 */
public class ImcoreRoutes implements IRouteTable {

    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.d = RouteType.SERVICE;
        builder.c("com.welrerio.im.core.IMClient");
        builder.a = "/im/core";
        // Each call swaps in the builder that TextBuilders.registerRoute returns. The next entry
        // sets d, c and a again instead of reusing the previous values.
        builder = TextBuilders.registerRoute(builder);
        builder.d = RouteType.SERVICE;
        builder.c("com.welrerio.im.core.IMReader");
        builder.a = "/im/core/reader";
        builder = TextBuilders.registerRoute(builder);
        builder.d = RouteType.SERVICE;
        builder.c("com.welrerio.im.core.IMHeartbeat");
        builder.a = "/im/core/heartbeat";
        builder = TextBuilders.registerRoute(builder);
        builder.d = RouteType.SERVICE;
        builder.c("com.welrerio.im.core.IMPacket");
        builder.a = "/im/core/packet";
        builder = TextBuilders.registerRoute(builder);
        builder.d = RouteType.SERVICE;
        builder.c("com.welrerio.im.core.IMSender");
        builder.a = "/im/core/sender";
        builder = TextBuilders.registerRoute(builder);
        builder.d = RouteType.SERVICE;
        builder.c("com.welrerio.im.core.IMSendId");
        builder.a = "/im/core/sendid";
        builder = TextBuilders.registerRoute(builder);
        builder.d = RouteType.SERVICE;
        builder.c("com.welrerio.im.core.IMAutoConnector");
        builder.a = "/im/core/auto_connector";
        // The final entry skips TextBuilders.registerRoute and goes directly to Rudolph.b.
        Rudolph.addRoute(builder.a());
    }

    @Override
    public void init(Context context) {

    }

}
