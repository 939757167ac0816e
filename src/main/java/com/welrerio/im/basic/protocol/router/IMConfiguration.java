package com.welrerio.im.basic.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.im.basic.protocol.IConfiguration;

public class IMConfiguration {
    public static IMConfiguration.Builder builder() {
        return new IMConfiguration.Builder();
    }

    /**
     * Builds a new service object on every call with nothing cached; throws ClassCastException if
     * it is not an IConfiguration.
     */
    public static IConfiguration newInstance() {
        return builder().build().open();
    }

    public IMConfiguration() {
    }

    public static class Builder extends ServiceRouter.Builder<IMConfiguration.Builder, IConfiguration> {
        public Builder() {
            super("/im/config");
        }
    }
}
