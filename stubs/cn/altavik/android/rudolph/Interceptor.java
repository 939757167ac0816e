// Stand-in for the rudolph router library (unserved): sees each route before it opens; true takes it over.
package cn.altavik.android.rudolph;

import android.content.Context;

import cn.altavik.android.rudolph.router.Router;

public interface Interceptor {
    boolean intercept(Context context, Router<?> router);
}
