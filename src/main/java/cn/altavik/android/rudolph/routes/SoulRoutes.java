package cn.altavik.android.rudolph.routes;

import android.content.Context;

import app.helper.TextBuilders;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

/**
 * Route table for the soul engine module, with one service, several activities and one FRAGMENT_V4
 * entry.
 */
public class SoulRoutes implements IRouteTable {

    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.d = RouteType.SERVICE;
        builder.c("com.bridalix.x.soul.engine.SoulService");
        // Every value here is the lowercased class name behind a slash, as in "SoulService" ending
        // up as "soulservice".
        builder.a = "/com.bridalix.x.soul.engine.soulservice";
        builder = TextBuilders.registerRoute(builder);
        builder.d = RouteType.ACTIVITY;
        builder.c("com.bridalix.x.soul.engine.view.SoulEngineBottomDialogActivity");
        builder.a = "/com.bridalix.x.soul.engine.view.soulenginebottomdialogactivity";
        // startType is declared as java.lang.String, and it is the only b entry in this table.
        builder.b("startType", "java.lang.String");
        Rudolph.addRoute(builder.a());
        // A new builder follows the startType entry, so that entry does not reach the history
        // message activity.
        builder = new RouteInfo.Builder();
        builder.d = RouteType.ACTIVITY;
        builder.c("com.bridalix.x.soul.engine.view.ListHistoryMessageActivity");
        builder.a = "/com.bridalix.x.soul.engine.view.listhistorymessageactivity";
        builder = TextBuilders.registerRoute(builder);
        builder.d = RouteType.ACTIVITY;
        builder.c("com.bridalix.x.soul.engine.view.SoulDebugActivity");
        builder.a = "/com.bridalix.x.soul.engine.view.souldebugactivity";
        builder = TextBuilders.registerRoute(builder);
        builder.d = RouteType.ACTIVITY;
        builder.c("com.bridalix.x.soul.engine.view.SoulEngineHomepageActivity");
        builder.a = "/com.bridalix.x.soul.engine.view.soulenginehomepageactivity";
        builder = TextBuilders.registerRoute(builder);
        // BottomDialogFragment is the only FRAGMENT_V4 entry. d changes here and changes back to
        // ACTIVITY for the next entry.
        builder.d = RouteType.FRAGMENT_V4;
        builder.c("com.bridalix.x.soul.engine.view.fragment.BottomDialogFragment");
        builder.a = "/com.bridalix.x.soul.engine.view.fragment.bottomdialogfragment";
        builder = TextBuilders.registerRoute(builder);
        builder.d = RouteType.ACTIVITY;
        builder.c("com.bridalix.x.soul.engine.view.SoulEngineNoHomepageActivity");
        builder.a = "/com.bridalix.x.soul.engine.view.soulenginenohomepageactivity";
        Rudolph.addRoute(builder.a());
    }

    @Override
    public void init(Context context) {

    }

}
