/*
 * Opens the history message list screen by its route path; the Builder adds no extras of its own.
 */
package com.bridalix.x.soul.protocol;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class ListHistoryMessageActivityRouter {

    public static class Builder extends ActivityRouter.Builder<Builder> {
        public Builder() {
            super("/com.bridalix.x.soul.engine.view.listhistorymessageactivity");
        }
    }
}
