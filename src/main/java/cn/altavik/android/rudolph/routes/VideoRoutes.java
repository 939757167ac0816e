/*
 * Declares two ACTIVITY routes: VideoPlayActivity at /video/player with two params, and
 * RecordVideoActivity at /video/record with none. Each entry uses its own builder and is passed to
 * Rudolph.addRoute right after being built.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class VideoRoutes implements IRouteTable {

    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.type = RouteType.ACTIVITY;
        builder.target("com.velvovio.lib.video.VideoPlayActivity");
        builder.path = "/video/player";
        // videoPath is typed as java.lang.String, while autoPlay is declared as an int rather than
        // a boolean.
        builder.putParam("videoPath", "java.lang.String");
        builder.putParam("autoPlay", "int");
        Rudolph.addRoute(builder.build());
        builder = new RouteInfo.Builder();
        builder.type = RouteType.ACTIVITY;
        builder.target("com.velvovio.lib.video.RecordVideoActivity");
        builder.path = "/video/record";
        Rudolph.addRoute(builder.build());
    }

    @Override
    public void init(Context context) {

    }

}
