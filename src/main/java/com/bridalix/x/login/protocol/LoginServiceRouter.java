/*
 * Lazily resolves the login service through the "/login/service" route and caches it in a volatile
 * static field.
 */
package com.bridalix.x.login.protocol;

import cn.altavik.android.rudolph.Rudolph;

public class LoginServiceRouter {
    public static volatile ILoginService loginService = null;

    public static ILoginService getLoginService() {
        if (loginService == null) {
            synchronized (LoginServiceRouter.class) {
                if (loginService == null) {
                    Object object = Rudolph.builder("/login/service").build().open();
                    // A result of any other type is not cached, so this call returns null and the
                    // next call retries.
                    if(object instanceof ILoginService){
                         loginService = (ILoginService)object;
                    }
                }
            }
        }
        return loginService;
    }
}
