package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

/**
 * Route table for the media preview module, with one activity and one service.
 */
public class MediapreviewRoutes implements IRouteTable {

    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.d = RouteType.ACTIVITY;
        builder.c("com.velvovio.lib.mediapreview.MediaPreviewActivity");
        builder.a = "/media/preview";
        // The type is given as a string, generics included, as in
        // "java.util.ArrayList<...MediaFile>" for files and "int" for position.
        builder.b("files", "java.util.ArrayList<com.velvovio.lib.mediapreview.protocol.MediaFile>");
        builder.b("position", "int");
        builder.b("markBundle", "android.os.Bundle");
        Rudolph.addRoute(builder.a());
        // A fresh builder is used, so the files, position and markBundle entries do not reach the
        // service entry.
        builder = new RouteInfo.Builder();
        builder.d = RouteType.SERVICE;
        builder.c("com.velvovio.lib.mediapreview.service.MediaService");
        builder.a = "/mediaservice";
        Rudolph.addRoute(builder.a());
    }

    @Override
    public void init(Context context) {

    }

}
