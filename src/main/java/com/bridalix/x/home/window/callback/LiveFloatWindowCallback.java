/*
 * Declares the callback a float window invokes with a map of received data.
 */
package com.bridalix.x.home.window.callback;

import java.util.HashMap;

public interface LiveFloatWindowCallback {
    void onDataReceived(HashMap<String,Object> data);
}
