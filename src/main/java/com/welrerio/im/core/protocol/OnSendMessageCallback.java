/*
 * Receives the outcome of a sent packet: the reply message, an IMException failure, or a timeout.
 */
package com.welrerio.im.core.protocol;

import com.welrerio.im.basic.protocol.IMException;
import com.google.protobuf.GeneratedMessageLite;

public interface OnSendMessageCallback {
    void onResponse(GeneratedMessageLite<?, ?> response);

    void onFailed(IMException exception);

    void onTimeout();
}
