// Stand-in for the rudolph router library (unserved): a route to an activity, started with the builder's extras and flags.
package cn.altavik.android.rudolph.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityRouter extends Router<Object> {
    protected ActivityRouter(String path, Bundle extras, int flags) {
        super(path, extras);
        this.flags = flags;
    }

    /** The intent for the activity; null when no route matches. */
    @Override
    public Intent d(Context context) {
        return intent(context);
    }

    /** Starts the activity unless an interceptor takes the route. */
    public void e(Context context) {
        if (!b(context)) {
            Intent intent = d(context);
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    public void start(Context context) {
        e(context);
    }

    /** Called on the host after a start: no caller sets a transition, so there is none to apply. */
    public void h(Activity activity) {
    }

    public static class Builder<B> extends Router.Builder<B> {
        private int flags;

        public Builder(String path) {
            super(path);
        }

        @SuppressWarnings("unchecked")
        public B flags(int value) {
            flags |= value;
            return (B) this;
        }

        @Override
        public ActivityRouter build() {
            return new ActivityRouter(path, extras, flags);
        }
    }
}
