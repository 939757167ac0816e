// Stand-in for the rudolph router library (unserved): a route to a fragment, made with the builder's extras as arguments.
package cn.altavik.android.rudolph.router;

import android.os.Bundle;

public class FragmentRouter<F> extends Router<F> {
    protected FragmentRouter(String path, Bundle extras) {
        super(path, extras);
    }

    public static class Builder<B, F> extends Router.Builder<B> {
        public Builder(String path) {
            super(path);
        }

        @Override
        public FragmentRouter<F> build() {
            return new FragmentRouter<>(path, extras);
        }
    }
}
