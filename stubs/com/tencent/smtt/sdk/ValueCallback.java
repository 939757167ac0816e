// Stand-in for the X5 web engine SDK: a value handed back by the web view.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
