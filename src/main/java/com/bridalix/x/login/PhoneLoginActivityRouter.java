/*
 * Route builder whose Builder fixes the path "/login/phone" and leaves the rest to
 * ActivityRouter.Builder.
 */
package com.bridalix.x.login;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class PhoneLoginActivityRouter {

    public static class Builder extends ActivityRouter.Builder<PhoneLoginActivityRouter.Builder> {
        public Builder() {
            super("/login/phone");
        }
    }
}
