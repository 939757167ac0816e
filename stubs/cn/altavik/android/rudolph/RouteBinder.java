// Stand-in for the rudolph router library (unserved): binds extras onto a target (RouteBinder.companion.getInstance().bind(target, extras)).
package cn.altavik.android.rudolph;

import android.os.Bundle;

public final class RouteBinder {
    public static final Companion companion = new Companion();
    private static final RouteBinder INSTANCE = new RouteBinder();

    private RouteBinder() {
    }

    /** Fills the target's extras fields through its <Target>Binder, when it has one. */
    public void bind(Object target, Bundle extras) {
        Rudolph.inject(target, extras);
    }

    public static final class Companion {
        /** The binder. */
        public RouteBinder getInstance() {
            return INSTANCE;
        }
    }
}
