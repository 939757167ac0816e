// Stand-in for flutter_boost's FlutterBoostDelegate (flutter_boost not served): routes pushed from Dart.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
