package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class ImakcuiRoutes implements IRouteTable {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        RouteInfo.Builder chatactivityBuilder = new RouteInfo.Builder();
        chatactivityBuilder.d = RouteType.ACTIVITY;
        chatactivityBuilder.c("com.welrerio.im.ui.chat.ChatActivity");
        chatactivityBuilder.a = "/com.welrerio.im.ui.chat.chatactivity";
        chatactivityBuilder.b("chatId", "java.lang.String");
        chatactivityBuilder.b("chatName", "java.lang.String");
        chatactivityBuilder.b("chatType", "int");
        chatactivityBuilder.b("isNewRoom", "boolean");
        chatactivityBuilder.b("imagePath", "java.lang.String");
        // Generic type text is kept as written, nested wildcard included.
        chatactivityBuilder.b("payloads", "java.util.List<com.welrerio.im.ui.chat.ToChatBody<?>>");
        chatactivityBuilder.b("liveId", "java.lang.String");
        chatactivityBuilder.b("productId", "java.lang.String");
        chatactivityBuilder.b("autoSendProduct", "boolean");
        chatactivityBuilder.b("locationType", "int");
        chatactivityBuilder.b("targetMessageId", "java.lang.String");
        chatactivityBuilder.b("robotStatus", "int");
        chatactivityBuilder.b("robotNickName", "java.lang.String");
        chatactivityBuilder.b("robotAvatar", "java.lang.String");
        chatactivityBuilder.b("beginTime", "java.lang.String");
        chatactivityBuilder.b("endTime", "java.lang.String");
        chatactivityBuilder.b("manualCount", "int");
        chatactivityBuilder.b("serviceNumber", "java.lang.String");
        chatactivityBuilder.b("merchantCode", "java.lang.String");
        chatactivityBuilder.b("groupChannel", "int");
        // chatMessage is typed with a model class from the com.welrerio.im.akc.db package.
        chatactivityBuilder.b("chatMessage", "com.welrerio.im.akc.db.protocol.model.MChatMessage");
        RouteInfo chatactivity = chatactivityBuilder.a();
        Rudolph.addRoute(chatactivity);

        RouteInfo.Builder imkingBuilder = new RouteInfo.Builder();
        imkingBuilder.d = RouteType.METHOD;
        imkingBuilder.c("com.welrerio.im.ui.IMKing");
        imkingBuilder.a = "/cs/chat";
        imkingBuilder.b("context", "android.content.Context");
        imkingBuilder.b("merchantCode", "java.lang.String");
        imkingBuilder.b("locationType", "int");
        // Here payloads is a java.lang.String, not the List declared on ChatActivity; each route
        // carries its own type for a key.
        imkingBuilder.b("payloads", "java.lang.String");
        RouteInfo imking = imkingBuilder.a();
        Rudolph.addRoute(imking);

        // No parameters declared; only type, class and path are set.
        RouteInfo.Builder conversationfragmentBuilder = new RouteInfo.Builder();
        conversationfragmentBuilder.d = RouteType.FRAGMENT_V4;
        conversationfragmentBuilder.c("com.welrerio.im.ui.conversation.ConversationFragment");
        conversationfragmentBuilder.a = "/com.welrerio.im.ui.conversation.conversationfragment";
        RouteInfo conversationfragment = conversationfragmentBuilder.a();
        Rudolph.addRoute(conversationfragment);

    }
}
