package com.welrerio.im.live;

/**
 * Result of a live IM operation without a value.
 */
public interface IMCallback {
    void onSuccess();

    void onError(int code, String error);
}
