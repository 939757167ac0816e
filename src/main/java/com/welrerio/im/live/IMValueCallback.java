package com.welrerio.im.live;

/**
 * Result of a live IM operation with a value; a timeout is reported as code -1.
 */
public interface IMValueCallback<T> {
    void onSuccess(T value);

    void onError(int code, String message);
}
