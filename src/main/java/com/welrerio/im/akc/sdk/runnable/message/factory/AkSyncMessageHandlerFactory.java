/*
 * Supplies the sync-message handler for a dispatcher by building a SyncMessage around the client
 * the dispatcher already holds.
 */
package com.welrerio.im.akc.sdk.runnable.message.factory;

import com.welrerio.im.akc.sdk.runnable.message.SyncMessage;
import com.welrerio.im.chat.protocol.IDispatcher;
import com.welrerio.im.chat.protocol.ISyncMessageHandler;

public class AkSyncMessageHandlerFactory implements ISyncMessageHandler.Factory {

    @Override
    public ISyncMessageHandler create(IDispatcher iDispatcher) {
        return new SyncMessage(iDispatcher.getClient());
    }
}
