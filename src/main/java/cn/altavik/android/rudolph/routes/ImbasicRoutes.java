/*
 * Registers the basic IM services. Seven SERVICE builders, from IMGlobalSettingsImpl to
 * IMContextImpl, are filled one after another; each of the first six is passed to
 * TextBuilders.registerRoute, and the builder that call returns is the one filled next.
 * init(Context) is empty.
 */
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
        // All seven paths sit under /im, with the three settings services grouped under
        // /im/settings.
        RouteInfo.Builder imglobalsettingsimplBuilder = new RouteInfo.Builder();
        imglobalsettingsimplBuilder.type = RouteType.SERVICE;
        imglobalsettingsimplBuilder.target("com.welrerio.im.basic.settings.IMGlobalSettingsImpl");
        imglobalsettingsimplBuilder.path = "/im/settings/global";

        // Each registerRoute call takes the builder filled just before it, so the calls follow
        // file order: global settings, manager, user settings, bus, configuration, resources.
        RouteInfo.Builder imsettingsmanagerimplBuilder = TextBuilders.registerRoute(imglobalsettingsimplBuilder);
        imsettingsmanagerimplBuilder.type = RouteType.SERVICE;
        imsettingsmanagerimplBuilder.target("com.welrerio.im.basic.settings.IMSettingsManagerImpl");
        imsettingsmanagerimplBuilder.path = "/im/settings/manager";

        RouteInfo.Builder imusersettingsimplBuilder = TextBuilders.registerRoute(imsettingsmanagerimplBuilder);
        imusersettingsimplBuilder.type = RouteType.SERVICE;
        imusersettingsimplBuilder.target("com.welrerio.im.basic.settings.IMUserSettingsImpl");
        imusersettingsimplBuilder.path = "/im/settings/user";

        // From here the chained targets leave the settings package: the bus, configuration,
        // resources and context classes are in com.welrerio.im.basic.
        RouteInfo.Builder imbusimplBuilder = TextBuilders.registerRoute(imusersettingsimplBuilder);
        imbusimplBuilder.type = RouteType.SERVICE;
        imbusimplBuilder.target("com.welrerio.im.basic.IMBusImpl");
        imbusimplBuilder.path = "/im/bus";

        RouteInfo.Builder imconfigurationimplBuilder = TextBuilders.registerRoute(imbusimplBuilder);
        imconfigurationimplBuilder.type = RouteType.SERVICE;
        imconfigurationimplBuilder.target("com.welrerio.im.basic.IMConfigurationImpl");
        imconfigurationimplBuilder.path = "/im/config";

        RouteInfo.Builder imresourcesimplBuilder = TextBuilders.registerRoute(imconfigurationimplBuilder);
        imresourcesimplBuilder.type = RouteType.SERVICE;
        imresourcesimplBuilder.target("com.welrerio.im.basic.IMResourcesImpl");
        imresourcesimplBuilder.path = "/im/resource";

        RouteInfo.Builder imcontextimplBuilder = TextBuilders.registerRoute(imresourcesimplBuilder);
        imcontextimplBuilder.type = RouteType.SERVICE;
        imcontextimplBuilder.target("com.welrerio.im.basic.IMContextImpl");
        imcontextimplBuilder.path = "/im/context";
        // Only the last builder, IMContextImpl, is built with build() and passed to
        // Rudolph.addRoute in this file.
        RouteInfo imcontextimpl = imcontextimplBuilder.build();
        Rudolph.addRoute(imcontextimpl);

    }
}
