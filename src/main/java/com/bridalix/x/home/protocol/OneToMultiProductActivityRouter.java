/*
 * Fluent builder for routing to the activity registered under the onetomultiproductactivity path;
 * its extra uses the key that OneToMultiProductActivityBinder copies into conferenceId.
 */
package com.bridalix.x.home.protocol;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class OneToMultiProductActivityRouter {


    public static class Builder extends ActivityRouter.Builder<Builder> {

        public Builder() {
            super("/com.bridalix.x.home.main.view.onetomultiproductactivity");
        }


        public Builder withConferenceId(String vaule) {
            super.putExtra("conferenceId", vaule);
            return this;
        }

    }
}
