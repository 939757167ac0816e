// Stand-in for the rudolph router library (unserved): a route to a service; c() gives its one instance.
package cn.altavik.android.rudolph.router;

import android.os.Bundle;

public class ServiceRouter<T> extends Router<T> {
    protected ServiceRouter(String path, Bundle extras) {
        super(path, extras);
    }

    public static class Builder<B, T> extends Router.Builder<B> {
        public Builder(String path) {
            super(path);
        }

        @Override
        public ServiceRouter<T> build() {
            return new ServiceRouter<>(path, extras);
        }
    }
}
