// Stand-in for the rudolph router library (unserved): binds extras onto a target (RouteBinder.b.a().a(target, extras)).
package cn.altavik.android.rudolph;

import android.os.Bundle;

public final class RouteBinder {
    public static final Companion b = new Companion();
    private static final RouteBinder INSTANCE = new RouteBinder();

    private RouteBinder() {
    }

    /** Fills the target's extras fields through its <Target>Binder, when it has one. */
    public void a(Object target, Bundle extras) {
        Rudolph.inject(target, extras);
    }

    public static final class Companion {
        /** The binder. */
        public RouteBinder a() {
            return INSTANCE;
        }
    }
}
