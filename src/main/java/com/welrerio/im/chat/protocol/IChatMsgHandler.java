/*
 * Routable, runnable message-handler contract. Packets are queued with add, and an IDispatcher and
 * a Callback are supplied through chained init and setCallback calls.
 */
package com.welrerio.im.chat.protocol;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;

import org.jetbrains.annotations.Nullable;

public interface IChatMsgHandler extends IRouteService, Runnable {
    IChatMsgHandler add(IMessagePacket messagePacket);

    void close();

    IChatMsgHandler init(IDispatcher iDispatcher);

    @Override
    void init(@Nullable Bundle params);

    IChatMsgHandler setCallback(Callback callback);

    /**
     * Hooks for an implementation: a pre-handling step and an ignore check that may throw, per-tag
     * sequence storage and lookup, and reports of ack success or failure.
     */
    interface Callback {
        long getMaxSequence(IMessage msg, String tag);

        String getMessageKey(String tag, long seq);

        void handlerMessageBefore(IMessage msg) throws Exception;

        boolean ignoreDeliver(IMessage msg) throws Exception;

        void onSubmitAckFailed(IMessage msg);

        void onSubmitAckSuccess(IMessage msg);

        void saveMaxSequence(String tag, long seq, long maxSequence);
    }

    interface Factory {
        IChatMsgHandler create(IDispatcher iDispatcher);
    }

}
