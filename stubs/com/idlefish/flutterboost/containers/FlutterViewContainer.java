// Stand-in for flutter_boost's FlutterViewContainer (flutter_boost not served): a page that shows a Flutter route.
package com.idlefish.flutterboost.containers;

import android.app.Activity;

import java.util.Map;

public interface FlutterViewContainer {
    Activity getContextActivity();

    String getUrl();

    Map<String, Object> getUrlParams();

    String getUniqueId();
}
