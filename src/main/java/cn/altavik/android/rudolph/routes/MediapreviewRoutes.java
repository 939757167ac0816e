/*
 * Declares two routes: MediaPreviewActivity at /media/preview as an ACTIVITY with three typed
 * params, and MediaService at /mediaservice as a SERVICE. Each entry is built from its own builder
 * and passed to Rudolph.addRoute.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class MediapreviewRoutes implements IRouteTable {

    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.type = RouteType.ACTIVITY;
        builder.target("com.velvovio.lib.mediapreview.MediaPreviewActivity");
        builder.path = "/media/preview";
        // Each putParam call pairs a param name with a type name given as a string. Here the three
        // types are a generic ArrayList of MediaFile, an int and a Bundle.
        builder.putParam("files", "java.util.ArrayList<com.velvovio.lib.mediapreview.protocol.MediaFile>");
        builder.putParam("position", "int");
        builder.putParam("markBundle", "android.os.Bundle");
        Rudolph.addRoute(builder.build());
        builder = new RouteInfo.Builder();
        builder.type = RouteType.SERVICE;
        builder.target("com.velvovio.lib.mediapreview.service.MediaService");
        builder.path = "/mediaservice";
        Rudolph.addRoute(builder.build());
    }

    @Override
    public void init(Context context) {

    }

}
