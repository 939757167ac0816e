/*
 * Registers three IM UI routes: the ChatActivity ACTIVITY with twenty-one declared parameters, a
 * METHOD route /cs/chat on IMKing, and a ConversationFragment FRAGMENT_V4 route with no
 * parameters. Each builder is filled, built and passed to Rudolph.addRoute in that order, and
 * init(Context) is empty.
 */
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
        chatactivityBuilder.type = RouteType.ACTIVITY;
        chatactivityBuilder.target("com.welrerio.im.ui.chat.ChatActivity");
        // Path is the lower-cased class name; the parameters below are name to type-string pairs,
        // with primitives written as int or boolean.
        chatactivityBuilder.path = "/com.welrerio.im.ui.chat.chatactivity";
        chatactivityBuilder.putParam("chatId", "java.lang.String");
        chatactivityBuilder.putParam("chatName", "java.lang.String");
        chatactivityBuilder.putParam("chatType", "int");
        chatactivityBuilder.putParam("isNewRoom", "boolean");
        chatactivityBuilder.putParam("imagePath", "java.lang.String");
        // payloads is typed as a generic List of ToChatBody with a wildcard, given as one string;
        // the /cs/chat route below declares a parameter of the same name as a plain String.
        chatactivityBuilder.putParam("payloads", "java.util.List<com.welrerio.im.ui.chat.ToChatBody<?>>");
        chatactivityBuilder.putParam("liveId", "java.lang.String");
        chatactivityBuilder.putParam("productId", "java.lang.String");
        chatactivityBuilder.putParam("autoSendProduct", "boolean");
        // locationType and merchantCode appear in both this route and /cs/chat with the same
        // types, int and java.lang.String.
        chatactivityBuilder.putParam("locationType", "int");
        chatactivityBuilder.putParam("targetMessageId", "java.lang.String");
        chatactivityBuilder.putParam("robotStatus", "int");
        chatactivityBuilder.putParam("robotNickName", "java.lang.String");
        chatactivityBuilder.putParam("robotAvatar", "java.lang.String");
        chatactivityBuilder.putParam("beginTime", "java.lang.String");
        chatactivityBuilder.putParam("endTime", "java.lang.String");
        chatactivityBuilder.putParam("manualCount", "int");
        chatactivityBuilder.putParam("serviceNumber", "java.lang.String");
        chatactivityBuilder.putParam("merchantCode", "java.lang.String");
        chatactivityBuilder.putParam("groupChannel", "int");
        // chatMessage is typed with a model class from the com.welrerio.im.akc.db package.
        chatactivityBuilder.putParam("chatMessage", "com.welrerio.im.akc.db.protocol.model.MChatMessage");
        RouteInfo chatactivity = chatactivityBuilder.build();
        Rudolph.addRoute(chatactivity);

        RouteInfo.Builder imkingBuilder = new RouteInfo.Builder();
        imkingBuilder.type = RouteType.METHOD;
        imkingBuilder.target("com.welrerio.im.ui.IMKing");
        // METHOD route whose path is unrelated to its target's class name; it declares context
        // first and then three of the chat parameter names.
        imkingBuilder.path = "/cs/chat";
        imkingBuilder.putParam("context", "android.content.Context");
        imkingBuilder.putParam("merchantCode", "java.lang.String");
        imkingBuilder.putParam("locationType", "int");
        imkingBuilder.putParam("payloads", "java.lang.String");
        RouteInfo imking = imkingBuilder.build();
        Rudolph.addRoute(imking);

        RouteInfo.Builder conversationfragmentBuilder = new RouteInfo.Builder();
        conversationfragmentBuilder.type = RouteType.FRAGMENT_V4;
        conversationfragmentBuilder.target("com.welrerio.im.ui.conversation.ConversationFragment");
        conversationfragmentBuilder.path = "/com.welrerio.im.ui.conversation.conversationfragment";
        // No putParam calls, so this route declares no parameters.
        RouteInfo conversationfragment = conversationfragmentBuilder.build();
        Rudolph.addRoute(conversationfragment);

    }
}
