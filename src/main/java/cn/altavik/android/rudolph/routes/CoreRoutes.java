/*
 * Registers one SERVICE route whose target is com.bridalix.live.core.MXLiveSettings. register()
 * sets type, target and path on a fresh RouteInfo.Builder, builds it and hands the result to
 * Rudolph.addRoute. init(Context) has an empty body, so no state is prepared before register()
 * runs.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class CoreRoutes implements IRouteTable {

    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        RouteInfo.Builder mxlivesettingsBuilder = new RouteInfo.Builder();
        mxlivesettingsBuilder.type = RouteType.SERVICE;
        mxlivesettingsBuilder.target("com.bridalix.live.core.MXLiveSettings");
        // Path is "/" followed by the lower-cased class name given to target(), e.g. MXLiveSettings
        // becomes mxlivesettings.
        mxlivesettingsBuilder.path = "/com.bridalix.live.core.mxlivesettings";
        RouteInfo mxlivesettings = mxlivesettingsBuilder.build();
        Rudolph.addRoute(mxlivesettings);

    }
}
