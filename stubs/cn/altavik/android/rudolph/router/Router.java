// Stand-in for the rudolph router library (unserved): a url or path resolved to its route, opened by type.
package cn.altavik.android.rudolph.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;

import cn.altavik.android.rudolph.OnRouteListener;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class Router<T> {
    /** The url or path as given. */
    public final String rawUrl;
    /** The target class; null when no route matches or the target is not in this build. */
    public final Class<?> target;
    protected final RouteInfo info;
    /** The query's parameters, then the builder's extras. */
    protected final Bundle extras;
    /** Intent flags, for an activity. */
    protected int flags;
    private OnRouteListener listener;

    protected Router(String url, Bundle args) {
        rawUrl = url;
        Uri uri = Uri.parse(url == null ? "" : url);
        info = Rudolph.find(uri);
        target = info == null ? null : info.target();
        extras = info == null ? new Bundle() : info.queryExtras(uri);
        extras.putAll(args);
    }

    public void setOnRouteListener(OnRouteListener listener) {
        this.listener = listener;
    }

    /** True when an interceptor took the route over. */
    public boolean intercept(Context context) {
        return Rudolph.intercept(context, this);
    }

    /** The target: the service's one instance, a new fragment with its arguments, or the method's result. */
    @SuppressWarnings("unchecked")
    public T open() {
        if (target == null) {
            return null;
        }
        try {
            switch (info.getType()) {
                case SERVICE:
                    return (T) Rudolph.service(target, extras);
                case FRAGMENT_V4:
                    Fragment fragment = (Fragment) Rudolph.newInstance(target);
                    fragment.setArguments(extras);
                    return (T) fragment;
                case METHOD:
                    return (T) Rudolph.invoke(info, target, null, extras);
                default:
                    return null;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("route " + rawUrl, e);
        }
    }

    /** Opens the route: an activity started, a method called, else the target returned. */
    public Object open(Context context) {
        return open(context, -1);
    }

    /** Opens the route; an activity is started for a result when requestCode >= 0. */
    public Object open(Context context, int requestCode) {
        try {
            Object result = null;
            if (!intercept(context)) {
                if (target == null) {
                    throw new IllegalArgumentException("no route for " + rawUrl);
                }
                if (info.getType() == RouteType.ACTIVITY) {
                    Intent intent = intent(context);
                    if (requestCode >= 0 && context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    } else {
                        context.startActivity(intent);
                    }
                    result = intent;
                } else if (info.getType() == RouteType.METHOD) {
                    result = Rudolph.invoke(info, target, context, extras);
                } else {
                    result = open();
                }
            }
            if (listener != null) {
                listener.onSuccess(this);
            }
            return result;
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(this, e);
            } else {
                Log.w("Rudolph", "open " + rawUrl + " failed", e);
            }
            return null;
        }
    }

    /** The intent for the target activity with the extras; null when no route matches. */
    protected Intent intent(Context context) {
        if (info == null) {
            return null;
        }
        // a target not in this build is still named by the intent, as the route table names it
        Intent intent = (target != null ? new Intent(context, target) : new Intent().setClassName(context, info.getClassName()))
                .putExtras(extras).addFlags(flags);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Collects a path (with its query) and extras; the *Router builders extend it. */
    @SuppressWarnings("unchecked")
    public static class Builder<B> {
        protected final String path;
        protected final Bundle extras = new Bundle();

        public Builder(String path) {
            this.path = path;
        }

        public B putExtra(Bundle bundle) {
            if (bundle != null) {
                extras.putAll(bundle);
            }
            return (B) this;
        }

        public B putExtra(String key, String value) {
            extras.putString(key, value);
            return (B) this;
        }

        public B putExtra(String key, int value) {
            extras.putInt(key, value);
            return (B) this;
        }

        public B putExtra(String key, long value) {
            extras.putLong(key, value);
            return (B) this;
        }

        public B putExtra(String key, Serializable value) {
            extras.putSerializable(key, value);
            return (B) this;
        }

        public B putExtra(String key, boolean value) {
            extras.putBoolean(key, value);
            return (B) this;
        }

        public B putParcelableArrayListExtra(String key, ArrayList<? extends Parcelable> value) {
            extras.putParcelableArrayList(key, value);
            return (B) this;
        }

        /** Builds the router for the path. */
        public Router<?> build() {
            return new Router<>(path, extras);
        }
    }
}
