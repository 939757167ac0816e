// Stand-in for the rudolph router library (unserved): a route to an activity, started with the builder's extras and flags.
package cn.altavik.android.rudolph.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityRouter extends Router<Object> {
    private final int enterAnim;
    private final int exitAnim;

    protected ActivityRouter(String path, Bundle extras, int flags, int enterAnim, int exitAnim) {
        super(path, extras);
        this.flags = flags;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }

    /** The intent for the activity, not started; null when no route matches. */
    public Intent getIntent(Context context) {
        return intent(context);
    }

    /** Starts the activity unless an interceptor takes the route. */
    public void start(Context context) {
        if (!intercept(context)) {
            Intent intent = getIntent(context);
            if (intent != null) {
                context.startActivity(intent);
                if (context instanceof Activity) {
                    applyTransition((Activity) context);
                }
            }
        }
    }

    /** Called on the host after a start: applies the builder's transition, if one was set. */
    public void applyTransition(Activity activity) {
        if (enterAnim != 0 || exitAnim != 0) {
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    public static class Builder<B> extends Router.Builder<B> {
        private int flags;
        private int enterAnim;
        private int exitAnim;

        public Builder(String path) {
            super(path);
        }

        @SuppressWarnings("unchecked")
        public B flags(int value) {
            flags |= value;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B transition(int enterAnim, int exitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
            return (B) this;
        }

        @Override
        public ActivityRouter build() {
            return new ActivityRouter(path, extras, flags, enterAnim, exitAnim);
        }
    }
}
