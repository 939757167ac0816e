/*
 * Runnable contract for sync handling. Sync packets are queued with addSync and results go to the
 * IChatMsgAnsyle given to setHandler. start receives an ExecutorService, and close ends the
 * handler.
 */
package com.welrerio.im.chat.protocol;

import com.welrerio.im.core.protocol.Packet;

import java.util.concurrent.ExecutorService;

public interface ISyncMessageHandler extends Runnable {
    void addSync(Packet.Sync sync);

    void cfm();

    void close();

    void setHandler(IChatMsgAnsyle handler);

    void start(ExecutorService executorService);

    public interface Factory {
        ISyncMessageHandler create(IDispatcher iDispatcher);
    }
}
