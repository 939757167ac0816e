/*
 * Assembles the client's message dispatcher and serves as its listener. create chains the three
 * typed handlers with the normal-message, action and sync factories. It also turns raw packets
 * into actions and messages through the shared factories. On connect it stores the server's user
 * id. It rewrites customer-service transfer messages to their target chat. For live messages that
 * no handler claims, it updates the conversation and republishes them on IMBus.
 */
package com.welrerio.im.akc.sdk.runnable.message.factory;

import android.text.TextUtils;

import com.welrerio.im.akc.db.protocol.action.ActionFactory;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.message.body.TransferCustomerServiceBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.sdk.runnable.message.handler.IMAssistantHandler;
import com.welrerio.im.akc.sdk.runnable.message.handler.IMNormalHandler;
import com.welrerio.im.akc.sdk.runnable.message.handler.IMSystemHandler;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.chat.protocol.IAction;
import com.welrerio.im.chat.protocol.IDispatcher;
import com.welrerio.im.chat.protocol.IMessage;
import com.welrerio.im.chat.protocol.router.IMDispatcherRouter;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IMessageHandler;
import com.welrerio.im.core.protocol.Packet;

public class AkcMsgHandlerFactory implements IMessageHandler.Factory, IDispatcher.Listener {

    private final static String TAG = "AkcMsgHandlerFactory";

    @Override
    public IMessageHandler create(IClient iClient) {

        // Handlers are registered in the order assistant, normal, system. All three factory
        // objects are new per client, so dispatchers do not share them.
        return IMDispatcherRouter.newInstance()
                .setClient(iClient)
                .setListener(this)
                .registerHandler(new IMAssistantHandler())
                .registerHandler(new IMNormalHandler())
                .registerHandler(new IMSystemHandler())
                .setNormalHandlerFactory(new AkcNormalMsgFactory())
                .setActionDispatcherFactory(new AkcActionDispatcherFactory())
                .setSyncMessageHandlerFactory(new AkSyncMessageHandlerFactory());

    }

    @Override
    public IAction deserializeAction(Packet.Action action) {
        return ActionFactory.get().deserializeAction(action);
    }

    @Override
    public IMessage deserializeMessage(Packet.Deliver deliver) {
        return MessageFactory.deserializeMessage(deliver);
    }

    @Override
    public void onConnectAck(String s, Packet.ConnAckCode connAckCode) {
        IMLogger.i(TAG, "onConnectAck, imUserId:" + s + ",connAckCode:" + connAckCode);
        // An empty or null id leaves the stored user id as it was, so a reconnect that sends no id
        // keeps the previous one.
        if (!TextUtils.isEmpty(s)) {
            Config.userSettings().setImUserId(s);
        }

        // Neither ACCEPTED nor LOCAL_DATA_NEED_SYNC starts any work here; both are only logged,
        // and other codes are ignored.
        switch (connAckCode) {
            case ACCEPTED:
                IMLogger.e(TAG, "onConnectAck,ACCEPTED");
                break;
            case LOCAL_DATA_NEED_SYNC:
                IMLogger.e(TAG, "onConnectAck,LOCAL_DATA_NEED_SYNC,客户端本地数据需同步");
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(IMessage imMessage, boolean isSync) {
        // The cast assumes the message factory always yields MChatMessage; any other IMessage type
        // throws ClassCastException here.
        MChatMessage chatMessage = (MChatMessage) imMessage;
        IMLogger.d(TAG, "onMessage, isSync:" + isSync + ",  " + chatMessage.toString());

        int contentType = chatMessage.getContentType();
        // Transfer messages are redirected to the target chat: chat id becomes body.to and sender
        // becomes body.fromGroup, so the message appears in the destination conversation.
        if (contentType == ContentType.TYPE_CUSTOMER_SERVICE_TRANSFER) {
            IMLogger.d(TAG, "convertChatId,contentType:" + contentType);
            try {
                TransferCustomerServiceBody body = chatMessage.getBodyOf(TransferCustomerServiceBody.class);
                // A missing body leaves the message untouched rather than half-rewritten.
                if (body == null) {
                    return;
                }
                chatMessage.setChatId(body.to);
                chatMessage.setContent(body.getContent());
                chatMessage.setFromId(body.fromGroup);
            } catch (Exception e) {
                IMLogger.e(TAG, "convertChatId", e);
            }
        }
    }

    @Override
    public void onNotFound(IMessage imMessage, boolean isSync) {
        IMLogger.d(TAG, "onNotFound, isSync:" + isSync + ",  " + imMessage.toString());

        // Synced messages skip both the conversation update and the bus post. Only live messages
        // affect unread state and UI listeners.
        if (!isSync) {
            try {
                // 处理未读消息
                IMService.get().getConversationService().updateConversationByMessage((MChatMessage) imMessage);
                IMLogger.d(TAG, "handlerMessageSync, success");
            } catch (Exception e) {
                IMLogger.e(TAG, "handlerMessageSync, failed:" + e.getMessage());
            } finally {
                // Posting sits in finally, so subscribers see the message even when the
                // conversation update throws.
                IMBus.get().post(imMessage);
            }
        }

    }
}
