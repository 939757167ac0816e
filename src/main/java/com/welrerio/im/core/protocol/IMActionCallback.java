package com.welrerio.im.core.protocol;

/**
 * Told of each action the server sends; its answer goes back to the server in the action ack.
 */
public interface IMActionCallback {
    String process(boolean isSuccess, int code, String msg);
}
