/*
 * Runnable that consumes frames handed to add as a type and payload; Factory binds each handler to
 * an IClient.
 */
package com.welrerio.im.core.protocol;

/**
 * Description   消息处理
 */
public interface IMessageHandler extends Runnable {
    interface Factory {
        IMessageHandler create(IClient client);
    }

    void start();

    void add(int type, byte[] bytes);

    void close();
}
