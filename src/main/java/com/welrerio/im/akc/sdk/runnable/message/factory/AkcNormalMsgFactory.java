/*
 * Provides the chat-message handler and answers its callbacks. It keeps a single global sequence
 * range in user settings. It persists messages before handling and after each send
 * acknowledgement. It rewrites transfer messages to their target chat. It folds repeated
 * customer-service waiting messages of a chat onto one message id.
 */
package com.welrerio.im.akc.sdk.runnable.message.factory;

import android.text.TextUtils;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.TransferCustomerServiceBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.util.AKUserSettings;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.chat.protocol.IChatMsgHandler;
import com.welrerio.im.chat.protocol.IDispatcher;
import com.welrerio.im.chat.protocol.IMessage;
import com.welrerio.im.chat.protocol.router.IMChatMsgHandlerRouter;

public class AkcNormalMsgFactory implements IChatMsgHandler.Factory, IChatMsgHandler.Callback {
    private final static String TAG = "AkcNormalMsgFactory";

    @Override
    public IChatMsgHandler create(IDispatcher iDispatcher) {
        return IMChatMsgHandlerRouter.newInstance()
                .init(iDispatcher)
                .setCallback(this);
    }

    @Override
    public long getMaxSequence(IMessage iMessage, String s) {
        // Both arguments are ignored; every message and chat gets the same stored maximum.
        return Config.userSettings().getMaxSequence(); // 与指定聊天无关
    }

    @Override
    public String getMessageKey(String s, long sequence) {
        // The key is just the decimal sequence, e.g. sequence 42 gives "42"; the string argument
        // plays no part.
        return String.valueOf(sequence);
    }

    @Override
    public void handlerMessageBefore(IMessage imMessage) {
        MChatMessage chatMessage = (MChatMessage) imMessage;
        int contentType = chatMessage.getContentType();

        // Same transfer rewrite as the dispatcher listener. This copy also writes the parsed body
        // back with setBodyByObject, so the saved record carries the transfer body.
        if (contentType == ContentType.TYPE_CUSTOMER_SERVICE_TRANSFER) {
            IMLogger.d(TAG, "handlerMessageBefore,contentType:" + contentType);
            try {
                TransferCustomerServiceBody body = chatMessage.getBodyOf(TransferCustomerServiceBody.class);
                if (body == null) {
                    return;
                }
                chatMessage.setChatId(body.to);
                chatMessage.setContent(body.getContent());
                chatMessage.setFromId(body.fromGroup);
                chatMessage.setBodyByObject(body);
            } catch (Exception e) {
                IMLogger.e(TAG, "convertChatId", e);
            }
        }
        // The save runs for every message, including transfers whose body was null or failed to
        // parse.
        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(chatMessage);
    }

    @Override
    public boolean ignoreDeliver(IMessage imMessage) {
        MChatMessage chatMessage = (MChatMessage) imMessage;
        int contentType = chatMessage.getContentType();
        boolean ignore = false;

        // Only waiting messages go through handWaitingMsg; every other type yields false.
        if (contentType == ContentType.TYPE_CUSTOMER_SERVICE_WAIT) {
            ignore = handWaitingMsg(chatMessage);
        }

        return ignore;
    }

    @Override
    public void onSubmitAckFailed(IMessage imMessage) {
        MChatMessage chatMessage = (MChatMessage) imMessage;
        // 发送消息失败
        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(chatMessage);
    }

    @Override
    public void onSubmitAckSuccess(IMessage imMessage) {
        MChatMessage chatMessage = (MChatMessage) imMessage;
        // 发送消息成功
        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(chatMessage);
    }

    @Override
    public void saveMaxSequence(String s, long maxSequence, long minSequence) {
        // Max and min are stored together, overwriting the previous range; the chat key is
        // ignored, like in getMaxSequence.
        Config.userSettings().saveMaxSequence(maxSequence, minSequence);
    }

    /**
     * The first waiting message of a chat records its id in settings. Later ones take that stored
     * id, so all of them are saved and posted under one id. It returns false, so waiting messages
     * are still delivered.
     */
    private boolean handWaitingMsg(MChatMessage message) {
        String userWaitGroupMsgId;
        String chatId = message.getChatId();
        userWaitGroupMsgId = AKUserSettings.get().getUserWaitGroupMsgId(chatId);

        if (TextUtils.isEmpty(userWaitGroupMsgId)) {
            AKUserSettings.get().setUserWaitGroupMsgId(chatId, message.getMessageId());
        } else {
            message.setMessageId(userWaitGroupMsgId);
        }
        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
        IMBus.get().post(message);
        return false;
    }
}
