/*
 * Builder preset to the "/login" route, so callers need not repeat the path.
 */
package com.bridalix.x.login.protocol;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class LoginActivityRouter {

    public static class Builder extends ActivityRouter.Builder<Builder> {

        public Builder() {
            super("/login");
        }
    }
}
