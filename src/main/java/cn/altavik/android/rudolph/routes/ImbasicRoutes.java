package cn.altavik.android.rudolph.routes;

import android.content.Context;

import app.helper.TextBuilders;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class ImbasicRoutes implements IRouteTable {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        RouteInfo.Builder imglobalsettingsimplBuilder = new RouteInfo.Builder();
        // All seven entries in this table are SERVICE routes with paths under /im/.
        imglobalsettingsimplBuilder.d = RouteType.SERVICE;
        imglobalsettingsimplBuilder.c("com.welrerio.im.basic.settings.IMGlobalSettingsImpl");
        imglobalsettingsimplBuilder.a = "/im/settings/global";

        // Each builder up to IMResourcesImpl goes to TextBuilders.registerRoute, and the returned
        // builder is filled in for the next entry.
        RouteInfo.Builder imsettingsmanagerimplBuilder = TextBuilders.registerRoute(imglobalsettingsimplBuilder);
        imsettingsmanagerimplBuilder.d = RouteType.SERVICE;
        imsettingsmanagerimplBuilder.c("com.welrerio.im.basic.settings.IMSettingsManagerImpl");
        imsettingsmanagerimplBuilder.a = "/im/settings/manager";

        RouteInfo.Builder imusersettingsimplBuilder = TextBuilders.registerRoute(imsettingsmanagerimplBuilder);
        imusersettingsimplBuilder.d = RouteType.SERVICE;
        imusersettingsimplBuilder.c("com.welrerio.im.basic.settings.IMUserSettingsImpl");
        imusersettingsimplBuilder.a = "/im/settings/user";

        RouteInfo.Builder imbusimplBuilder = TextBuilders.registerRoute(imusersettingsimplBuilder);
        imbusimplBuilder.d = RouteType.SERVICE;
        imbusimplBuilder.c("com.welrerio.im.basic.IMBusImpl");
        imbusimplBuilder.a = "/im/bus";

        RouteInfo.Builder imconfigurationimplBuilder = TextBuilders.registerRoute(imbusimplBuilder);
        imconfigurationimplBuilder.d = RouteType.SERVICE;
        imconfigurationimplBuilder.c("com.welrerio.im.basic.IMConfigurationImpl");
        imconfigurationimplBuilder.a = "/im/config";

        RouteInfo.Builder imresourcesimplBuilder = TextBuilders.registerRoute(imconfigurationimplBuilder);
        imresourcesimplBuilder.d = RouteType.SERVICE;
        imresourcesimplBuilder.c("com.welrerio.im.basic.IMResourcesImpl");
        imresourcesimplBuilder.a = "/im/resource";

        RouteInfo.Builder imcontextimplBuilder = TextBuilders.registerRoute(imresourcesimplBuilder);
        imcontextimplBuilder.d = RouteType.SERVICE;
        imcontextimplBuilder.c("com.welrerio.im.basic.IMContextImpl");
        imcontextimplBuilder.a = "/im/context";
        // Only the last builder, IMContextImpl, is built with a() and passed to Rudolph.b in this
        // file.
        RouteInfo imcontextimpl = imcontextimplBuilder.a();
        Rudolph.addRoute(imcontextimpl);

    }
}
