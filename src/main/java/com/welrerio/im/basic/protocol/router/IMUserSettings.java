package com.welrerio.im.basic.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.im.basic.protocol.settings.IUserSettings;

public class IMUserSettings {
    public static IMUserSettings.Builder builder() {
        return new IMUserSettings.Builder();
    }

    /**
     * Builds a new service object on every call; throws ClassCastException if it is not an
     * IUserSettings.
     */
    public static IUserSettings newInstance() {
        return builder().build().open();
    }

    public IMUserSettings() {
    }

    public static class Builder extends ServiceRouter.Builder<IMUserSettings.Builder, IUserSettings> {
        public Builder() {
            super("/im/settings/user");
        }
    }
}
