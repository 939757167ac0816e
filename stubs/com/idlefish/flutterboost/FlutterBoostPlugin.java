// Stand-in for flutter_boost's plugin (flutter_boost not served): holds the delegate that opens routes.
package com.idlefish.flutterboost;

public class FlutterBoostPlugin {
    private FlutterBoostDelegate delegate;

    public void setDelegate(FlutterBoostDelegate delegate) {
        this.delegate = delegate;
    }

    public FlutterBoostDelegate getDelegate() {
        return delegate;
    }
}
