/*
 * Static entry points for the action dispatcher service under its route path. builder returns a
 * new builder fixed to that path, and newInstance builds and opens the service in one call.
 */
package com.welrerio.im.chat.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.im.chat.protocol.IActionDispatcher;

public class IMActionDispatcherRouter {

    public static Builder builder() {
        return new Builder();
    }

    public static IActionDispatcher newInstance() {
        return builder().build().open();
    }

    public static class Builder extends ServiceRouter.Builder<Builder, IActionDispatcher> {
        public Builder() {
            super("/im/chat/dispatcher/action");
        }
    }
}
