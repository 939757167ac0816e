/*
 * Registers MXImageLoaderImpl as a SERVICE route: register() builds its RouteInfo and passes it to
 * Rudolph.addRoute, and init(Context) has an empty body.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class ImageloaderRoutes implements IRouteTable {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        RouteInfo.Builder mximageloaderimplBuilder = new RouteInfo.Builder();
        mximageloaderimplBuilder.type = RouteType.SERVICE;
        mximageloaderimplBuilder.target("com.bridalix.arch.imageloader.MXImageLoaderImpl");
        // Fixed path under /arch rather than the lower-cased class name.
        mximageloaderimplBuilder.path = "/arch/mximageloader";
        RouteInfo mximageloaderimpl = mximageloaderimplBuilder.build();
        Rudolph.addRoute(mximageloaderimpl);

    }
}
