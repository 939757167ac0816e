/*
 * Declares seven SERVICE routes for the im core classes, from IMClient at /im/core through
 * IMAutoConnector at /im/core/auto_connector, when register is called. The first six entries pass
 * through TextBuilders.registerRoute, and each call returns the builder that the next entry fills.
 * Only the seventh entry is built and handed to Rudolph.addRoute here. The class keeps no state of
 * its own between calls.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import app.helper.TextBuilders;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class ImcoreRoutes implements IRouteTable {

    @Override
    public void register() {
        // One builder variable serves the whole table. After the first registerRoute call it
        // refers to whatever that call returned. An entry added between two existing ones must
        // keep the same order: set type, target and path, then call registerRoute.
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.type = RouteType.SERVICE;
        builder.target("com.welrerio.im.core.IMClient");
        builder.path = "/im/core";
        // Each call swaps in the builder that TextBuilders.registerRoute returns. The next entry
        // sets type, target and path again instead of reusing the previous values.
        builder = TextBuilders.registerRoute(builder);
        builder.type = RouteType.SERVICE;
        builder.target("com.welrerio.im.core.IMReader");
        builder.path = "/im/core/reader";
        builder = TextBuilders.registerRoute(builder);
        builder.type = RouteType.SERVICE;
        builder.target("com.welrerio.im.core.IMHeartbeat");
        builder.path = "/im/core/heartbeat";
        builder = TextBuilders.registerRoute(builder);
        builder.type = RouteType.SERVICE;
        builder.target("com.welrerio.im.core.IMPacket");
        builder.path = "/im/core/packet";
        builder = TextBuilders.registerRoute(builder);
        builder.type = RouteType.SERVICE;
        builder.target("com.welrerio.im.core.IMSender");
        builder.path = "/im/core/sender";
        builder = TextBuilders.registerRoute(builder);
        builder.type = RouteType.SERVICE;
        builder.target("com.welrerio.im.core.IMSendId");
        builder.path = "/im/core/sendid";
        builder = TextBuilders.registerRoute(builder);
        builder.type = RouteType.SERVICE;
        builder.target("com.welrerio.im.core.IMAutoConnector");
        builder.path = "/im/core/auto_connector";
        // The final entry skips TextBuilders.registerRoute and goes directly to Rudolph.addRoute.
        Rudolph.addRoute(builder.build());
    }

    @Override
    public void init(Context context) {

    }

}
