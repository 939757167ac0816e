/*
 * Lazily opens the XRouter route once under a class lock and caches the result in a volatile
 * static field.
 */
package com.bridalix.x.router.protocol;

import cn.altavik.android.rudolph.Rudolph;

public class XRouterRouter {

    public static volatile IXRouter xRouter = null;

    public static IXRouter getXRouter() {
        if (xRouter == null) {
            synchronized (XRouterRouter.class) {
                if (xRouter == null) {
                    Object object = Rudolph.builder("/com.bridalix.x.router.xrouter").build().open();
                    // Other result types leave the field null, so later calls retry.
                    if(object instanceof IXRouter){
                        xRouter = (IXRouter)object;
                    }
                }
            }
        }
        return xRouter;
    }
}
