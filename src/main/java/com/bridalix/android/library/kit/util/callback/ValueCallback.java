package com.bridalix.android.library.kit.util.callback;

/**
 * Receives one result value.
 */
public interface ValueCallback<T> {
    void onResult(T value);
}
