/*
 * Asks the Flutter side to pop its top route by sending one message on the pigeon popRoute
 * channel, with a PopRouteReply wrapped in a ReplyAdapter as the reply handler. If the plugin's
 * router API field is still null, nothing is sent and a RuntimeException is thrown instead.
 */
package com.idlefish.flutterboost.containers;

import app.boost.callbacks.PopRouteReply;
import app.boost.callbacks.ReplyAdapter;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostPlugin;
import com.idlefish.flutterboost.Messages;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

public class ActivityAndFragmentPatch {

    /**
     * 代码简要说明: 删除FlutterView的上一层路由
     **/
    public static void popRoute() {

        FlutterBoostPlugin pluginObj = FlutterBoost.LazyHolder.a.b();
        // The field tested here is the same router API object used below to build the channel, so
        // the send cannot run without it.
        if (pluginObj.b != null) {
            pluginObj.m();
            Messages.CommonParams params = new Messages.CommonParams();
            params.b = null;
            Messages.FlutterRouterApi routerApi = pluginObj.b;
            PopRouteReply reply = new PopRouteReply(null);
            // A new channel with the standard codec is built on every call; the channel name must
            // match the name the Dart side handles, or the pop is never received.
            new BasicMessageChannel<>(routerApi.a, "dev.flutter.pigeon.FlutterRouterApi.popRoute", new StandardMessageCodec())
                    .send(params.b(), new ReplyAdapter(reply));
        } else {
            throw new RuntimeException("FlutterBoostPlugin might *NOT* have attached to engine yet!");
        }
    }
}
