/*
 * Opens the assistant's bottom dialog screen by its route path, with startType as its only extra.
 */
package com.bridalix.x.soul.protocol;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class SoulEngineBottomDialogActivityRouter {

    public static class Builder extends ActivityRouter.Builder<Builder> {
        public Builder() {
            // The route path must match the one the dialog screen is registered under.
            super("/com.bridalix.x.soul.engine.view.soulenginebottomdialogactivity");
        }

        /**
         * How the dialog was opened; SoulEngineBottomDialogActivityBinder reads it as startType.
         */
        public Builder startType(String startType) {
            super.putExtra("startType", startType);
            return this;
        }
    }
}
