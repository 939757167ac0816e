/*
 * Base for message handlers. finish runs three subclass steps in a fixed order: store the message,
 * update its conversation, then notify. The same isAtMe flag goes to each step. setClient stores a
 * client that subclasses read back through getClient.
 */
package com.welrerio.im.chat.protocol;

import com.welrerio.im.core.protocol.IClient;

public abstract class AbsMessageHandler {

    private IClient iClient;

    public void finish(IMessage message, boolean isAtMe) {
        saveOrUpdateMessage(message, isAtMe);
        updateConversation(message, isAtMe);
        notifyReceivedMessage(message, isAtMe);
    }

    public IClient getClient() {
        return iClient;
    }

    public abstract String getName();

    public abstract void notifyReceivedMessage(IMessage message, boolean isAtMe);

    public abstract void saveOrUpdateMessage(IMessage message, boolean isAtMe);

    public void setClient(IClient iClient) {
        this.iClient = iClient;
    }

    public abstract void updateConversation(IMessage message, boolean isAtMe);

}
