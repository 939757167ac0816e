/*
 * Declares the soul engine's routes: SoulService as a SERVICE, five activities and one FRAGMENT_V4
 * entry. Each path is the target class name lowercased behind a slash. Builders go through
 * TextBuilders.registerRoute, each call returning the builder filled next, except where
 * Rudolph.addRoute ends a run. That happens after SoulEngineBottomDialogActivity, once its
 * startType param is set, and after SoulEngineNoHomepageActivity at the end. A new builder is
 * created after the first Rudolph.addRoute call to start the second run.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import app.helper.TextBuilders;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class SoulRoutes implements IRouteTable {

    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.type = RouteType.SERVICE;
        builder.target("com.bridalix.x.soul.engine.SoulService");
        builder.path = "/com.bridalix.x.soul.engine.soulservice";
        builder = TextBuilders.registerRoute(builder);
        builder.type = RouteType.ACTIVITY;
        builder.target("com.bridalix.x.soul.engine.view.SoulEngineBottomDialogActivity");
        builder.path = "/com.bridalix.x.soul.engine.view.soulenginebottomdialogactivity";
        // startType is declared as java.lang.String, and it is the only putParam entry in this
        // table.
        builder.putParam("startType", "java.lang.String");
        Rudolph.addRoute(builder.build());
        // A new builder begins the second run instead of reusing the one that carried the
        // startType param.
        builder = new RouteInfo.Builder();
        builder.type = RouteType.ACTIVITY;
        builder.target("com.bridalix.x.soul.engine.view.ListHistoryMessageActivity");
        builder.path = "/com.bridalix.x.soul.engine.view.listhistorymessageactivity";
        builder = TextBuilders.registerRoute(builder);
        builder.type = RouteType.ACTIVITY;
        builder.target("com.bridalix.x.soul.engine.view.SoulDebugActivity");
        builder.path = "/com.bridalix.x.soul.engine.view.souldebugactivity";
        builder = TextBuilders.registerRoute(builder);
        builder.type = RouteType.ACTIVITY;
        builder.target("com.bridalix.x.soul.engine.view.SoulEngineHomepageActivity");
        builder.path = "/com.bridalix.x.soul.engine.view.soulenginehomepageactivity";
        builder = TextBuilders.registerRoute(builder);
        // BottomDialogFragment is the only FRAGMENT_V4 entry. type changes here and changes back to
        // ACTIVITY for the next entry.
        builder.type = RouteType.FRAGMENT_V4;
        builder.target("com.bridalix.x.soul.engine.view.fragment.BottomDialogFragment");
        builder.path = "/com.bridalix.x.soul.engine.view.fragment.bottomdialogfragment";
        builder = TextBuilders.registerRoute(builder);
        // SoulEngineNoHomepageActivity closes the table. It is the only entry after the fragment,
        // and it alone of the second run is built and passed to Rudolph.addRoute.
        builder.type = RouteType.ACTIVITY;
        builder.target("com.bridalix.x.soul.engine.view.SoulEngineNoHomepageActivity");
        builder.path = "/com.bridalix.x.soul.engine.view.soulenginenohomepageactivity";
        Rudolph.addRoute(builder.build());
    }

    @Override
    public void init(Context context) {

    }

}
