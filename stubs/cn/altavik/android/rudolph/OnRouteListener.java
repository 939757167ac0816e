// Stand-in for the rudolph router library (unserved): told whether Router.open succeeded.
package cn.altavik.android.rudolph;

import cn.altavik.android.rudolph.router.Router;

public interface OnRouteListener {
    void onSuccess(Router<?> router);

    void onError(Router<?> router, Throwable t);
}
