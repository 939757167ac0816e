// Stand-in for the rudolph router library (unserved): a route to a service built by its router's
// Builder; open() makes a new instance (init with the extras) on each call (the routers that want one
// instance keep it themselves).
package cn.altavik.android.rudolph.router;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class ServiceRouter<T> extends Router<T> {
    protected ServiceRouter(String path, Bundle extras) {
        super(path, extras);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T open() {
        if (target == null || info.getType() != RouteType.SERVICE) {
            return super.open();
        }
        try {
            Object service = Rudolph.newInstance(target);
            if (service instanceof IRouteService) {
                ((IRouteService) service).init(extras);
            }
            return (T) service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("route " + rawUrl, e);
        }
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
