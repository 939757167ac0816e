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
        mximageloaderimplBuilder.d = RouteType.SERVICE;
        mximageloaderimplBuilder.c("com.bridalix.arch.imageloader.MXImageLoaderImpl");
        // Custom path under /arch rather than one derived from the class name.
        mximageloaderimplBuilder.a = "/arch/mximageloader";
        RouteInfo mximageloaderimpl = mximageloaderimplBuilder.a();
        Rudolph.addRoute(mximageloaderimpl);

    }
}
