// Stand-in for flutter_boost's EventListener (flutter_boost not served).
package com.idlefish.flutterboost;

import java.util.Map;

public interface EventListener {
    void onEvent(String key, Map<Object, Object> args);
}
