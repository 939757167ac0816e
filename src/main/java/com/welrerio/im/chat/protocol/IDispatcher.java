/*
 * Central routable dispatcher contract that is both a core message handler and a message callback.
 * It holds the IClient and accepts message handlers plus factories for the action, normal and sync
 * handlers. Each setter returns the dispatcher for chaining.
 */
package com.welrerio.im.chat.protocol;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;

import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IMessageHandler;
import com.welrerio.im.core.protocol.Packet;

import org.jetbrains.annotations.Nullable;

public interface IDispatcher extends IMessageHandler, IChatMsgAnsyle, IRouteService {

    IClient getClient();

    @Override
    void init(@Nullable Bundle params);

    IDispatcher registerHandler(AbsMessageHandler itemMessageHandler);

    IDispatcher setActionDispatcherFactory(IActionDispatcher.Factory factory);

    IDispatcher setClient(IClient iClient);

    IDispatcher setListener(Listener listener);

    IDispatcher setNormalHandlerFactory(IChatMsgHandler.Factory factory);

    IDispatcher setSyncMessageHandlerFactory(ISyncMessageHandler.Factory factory);

    /**
     * Turns raw Deliver and Action packets into IMessage and IAction objects and receives
     * connect-ack codes. It also receives delivered messages and not-found messages, each with the
     * at-flag.
     */
    interface Listener {
        IAction deserializeAction(Packet.Action action);

        IMessage deserializeMessage(Packet.Deliver deliver);

        void onConnectAck(String str, Packet.ConnAckCode connAckCode);

        void onMessage(IMessage iMessage, boolean isAts);

        void onNotFound(IMessage iMessage, boolean isAts);
    }
}
