package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

/**
 * Route table for the video module, with two activities.
 */
public class VideoRoutes implements IRouteTable {

    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.d = RouteType.ACTIVITY;
        builder.c("com.velvovio.lib.video.VideoPlayActivity");
        builder.a = "/video/player";
        builder.b("videoPath", "java.lang.String");
        // autoPlay is declared as "int", and videoPath as java.lang.String.
        builder.b("autoPlay", "int");
        Rudolph.addRoute(builder.a());
        // A fresh builder keeps videoPath and autoPlay off the record activity entry.
        builder = new RouteInfo.Builder();
        builder.d = RouteType.ACTIVITY;
        builder.c("com.velvovio.lib.video.RecordVideoActivity");
        builder.a = "/video/record";
        Rudolph.addRoute(builder.a());
    }

    @Override
    public void init(Context context) {

    }

}
