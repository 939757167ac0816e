/*
 * Resolves a message's conversation id, then overrides it with the to-id for content type 407 or a
 * system id, writing that value back into the message as chat id and cs group id.
 */
package com.welrerio.im.akc.db.protocol.utils;

import android.text.TextUtils;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.IDBMessageService;
import com.welrerio.im.akc.db.protocol.annotations.UserType;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;

public class ChatIdUtils {
    /**
     * 获取消息对应的会话 id
     */
    public static String getChatId(MChatMessage message) {
        String chatId;
        // User type 2 prefers a non-empty cs group id over the chat id; other types ask the routed
        // message service to derive it from msgType, fromId and to.
        if (UserType.VIRTUALGROUP == message.getFromUserType()) {
            if (TextUtils.isEmpty(message.getCsGroupId())) {
                chatId = message.getChatId();
            } else {
                chatId = message.getCsGroupId();
            }
        } else {
            IDBMessageService messageService = DBServiceRouter.get().getMessageService();
            chatId = messageService.getChatIdByMessage(message.getMsgType(), message.getFromId(), message.getTo());
        }

        // 特殊消息、系统会话处理
        if (message.getContentType() == 407 ||
                "system".equalsIgnoreCase(chatId)) {
            chatId = message.getToId();
            message.setChatId(chatId);
            message.setCsGroupId(chatId);
        }
        return chatId;
    }
}
