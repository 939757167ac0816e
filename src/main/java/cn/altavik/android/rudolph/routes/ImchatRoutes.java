package cn.altavik.android.rudolph.routes;

import android.content.Context;

import app.helper.TextBuilders;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

/**
 * Route table for the IM chat module, with three RouteType.SERVICE entries.
 */
public class ImchatRoutes implements IRouteTable {

    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.type = RouteType.SERVICE;
        builder.target("com.welrerio.im.chat.IMChatMsgHandler");
        builder.path = "/im/chat/handler/chatmsghandler";
        // The builder returned by TextBuilders.registerRoute replaces the current one, so type,
        // target and path are all set again for each entry.
        builder = TextBuilders.registerRoute(builder);
        builder.type = RouteType.SERVICE;
        builder.target("com.welrerio.im.chat.IMActionDispatcher");
        builder.path = "/im/chat/dispatcher/action";
        builder = TextBuilders.registerRoute(builder);
        builder.type = RouteType.SERVICE;
        builder.target("com.welrerio.im.chat.IMDispatcher");
        builder.path = "/im/chat/dispatcher";
        // The last entry goes straight to Rudolph.addRoute, so no builder is left for further
        // entries.
        Rudolph.addRoute(builder.build());
    }

    @Override
    public void init(Context context) {

    }

}
