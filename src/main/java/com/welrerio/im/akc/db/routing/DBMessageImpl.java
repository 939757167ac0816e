/*
 * Implements the message service on top of the message box from DBService: writes convert
 * MChatMessage models to ChatMessage entities with Convert, and reads convert the entities back.
 * The paged, ranged and counted queries hand MessageFactory.invisibleMessageType to the box, the
 * preview hands notPreviewMessageType and search hands textMessageType, while
 * getMessageBeforeSequence, getMessageByChatId and the at-me queries pass no type set.
 * getChatIdByMessage reads no table; it compares ids against the logged-in user from Config.
 */
package com.welrerio.im.akc.db.routing;

import android.text.TextUtils;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.entity.ChatMessage;
import com.welrerio.im.akc.db.entity.Convert;
import com.welrerio.im.akc.db.protocol.IDBMessageService;
import com.welrerio.im.akc.db.protocol.annotations.MsgType;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息数据库操作
 */
public class DBMessageImpl implements IDBMessageService {
    /**
     * Source of the message box; every call fetches the box from it again, and the field is public
     * and mutable, so a replacement takes effect on the next call.
     */
    public DBService dbService;

    public DBMessageImpl(DBService dbService) {
        this.dbService = dbService;
    }

    @Override
    public void delete(final MChatMessage message) {
        if (message == null) {
            return;
        }
        // Deletes by the entity converted from the caller's model rather than by a fresh lookup,
        // unlike delete(String), which first fetches the stored row.
        ChatMessage sqMessage = Convert.convertMessage(message);
        dbService.getBoxMessage().delete(sqMessage);
    }

    @Override
    public void delete(String messageId) {
        // Only an id that matches a stored row leads to a delete; an unknown id does nothing.
        ChatMessage query = dbService.getBoxMessage().getMessageByMessageId(messageId);
        if (query != null) {
            dbService.getBoxMessage().delete(query);
        }

    }

    @Override
    public void delete(List<MChatMessage> messages) {
        // Null and empty lists both return before any conversion or box call.
        if (messages == null) {
            return;
        }
        if (messages.isEmpty()) {
            return;
        }
        List<ChatMessage> chatMessages = Convert.convertMessage(messages);
        dbService.getBoxMessage().delete(chatMessages);
    }

    @Override
    public void deleteByChatId(String chatId) {
        // All messages of the chat are loaded and removed in one batch call; a chat with none
        // makes no delete call.
        final List<ChatMessage> messages = dbService.getBoxMessage().getMessageByChatId(chatId);
        if (messages != null && !messages.isEmpty()) {
            dbService.getBoxMessage().delete(messages);
        }
    }

    @Override
    public String getChatIdByMessage(int msgType, String fromUserId, String toId) {
        String chatId;

        if (msgType == MsgType.SINGLE) {
            // 单聊，chatId是toId或者fromUserId（和目标不是同一用户）
            String loginId = Config.userSettings().getImUserId();
            // Example: logged in as A, a message from A to B yields B and one from B to A also
            // yields B, so both directions land in the same chat; TextUtils.equals treats two
            // nulls as equal.
            chatId = TextUtils.equals(loginId, fromUserId) ? toId : fromUserId;
        } else {
            // 非单聊，chatId取toId
            chatId = toId;
        }
        return chatId;
    }

    @Override
    public MChatMessage getConversationPreview(String chatId) {
        // The preview lookup is the one query given MessageFactory.notPreviewMessageType instead
        // of the invisible set.
        return Convert.convertMMessage(dbService.getBoxMessage()
                .getMessagePreviewByChat(chatId, MessageFactory.notPreviewMessageType));
    }

    @Override
    public long getMaxSequenceByChat(String chatId, long defaultValue) {
        // defaultValue is forwarded unchanged; this class adds no fallback of its own.
        return dbService.getBoxMessage().getMessageMaxSequenceByFromChat(chatId, defaultValue);
    }

    @Override
    public List<MChatMessage> getMessageAfterSequence(String chatId, long sequence) {
        return Convert.convertMMessage(
                dbService.getBoxMessage().getMessageAfterSequence(chatId, sequence, MessageFactory.invisibleMessageType));

    }

    @Override
    public List<MChatMessage> getMessageBeforeSequence(String chatId, long sequence) {
        // Unlike the after-sequence query, no type set is passed here.
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageBeforeSequence(chatId, sequence));
    }

    @Override
    public List<MChatMessage> getMessageBetweenTime(String chatId, long sendTimeBegin, long sendTimeEnd) {
        return Convert.convertMMessage(dbService.getBoxMessage()
                .getMessageBetweenTime(chatId, sendTimeBegin, sendTimeEnd, MessageFactory.invisibleMessageType));
    }

    @Override
    public List<MChatMessage> getMessageByChatId(String chatId) {
        return Convert.convertMMessage(dbService.getBoxMessage()
                .getMessageByChatId(chatId));
    }

    @Override
    public MChatMessage getMessageByChatIdToLast(String chatId) {
        return Convert.convertMMessage(dbService.getBoxMessage()
                .getMessageByChatIdToLast(chatId));
    }

    @Override
    public List<MChatMessage> getMessageByMessage(List<MChatMessage> message) {
        // A null list returns null but an empty list returns a new empty list, so callers see two
        // different results for no input.
        if (message == null) {
            return null;
        }

        if (message.isEmpty()) {
            return new ArrayList<>(0);
        }

        int messageSize = message.size();

        // 将 messageId 取出
        String[] messageIds = new String[messageSize];
        // 记录传入消息的阅读状态
        HashMap<String, Integer> readStateMap = new HashMap<>();
        // The id array keeps the input's positions, so a null entry leaves a null slot that still
        // goes to getMessageByMsgIds.
        for (int i = 0; i < messageSize; i++) {
            MChatMessage mChatMessage = message.get(i);
            if (mChatMessage != null) {
                messageIds[i] = mChatMessage.getMessageId();
                // A repeated message id keeps the read state of its last occurrence, since later
                // puts overwrite earlier ones.
                readStateMap.put(messageIds[i], mChatMessage.getReadState());
            }
        }

        List<ChatMessage> chatMessages = dbService.getBoxMessage().getMessageByMsgIds(messageIds);

        // 用传入消息的阅读状态覆盖查询结果中的阅读状态
        if (!readStateMap.isEmpty()) {
            // The overlaid read state stays on the returned entities only; nothing here saves it,
            // so the stored row keeps its old state.
            for (ChatMessage m : chatMessages) {
                if (m != null) {
                    if (readStateMap.containsKey(m.getMessageId())) {
                        m.setReadState(readStateMap.get(m.getMessageId()));
                    }
                }
            }
        }

        return Convert.convertMMessage(chatMessages);
    }

    @Override
    public MChatMessage getMessageByMessageId(String msgId) {
        return Convert.convertMMessage(dbService.getBoxMessage()
                .getMessageByMessageId(msgId));

    }

    @Override
    public List<MChatMessage> getMessageBySendingStatus() {
        // Send status code 0 is fixed here; callers cannot ask for another status.
        return Convert.convertMMessage(dbService.getBoxMessage()
                .getMessageBySendStatus(0));
    }

    @Override
    public MChatMessage getMessageBySequence(long msgSeq) {
        return Convert.convertMMessage(dbService.getBoxMessage()
                .getMessageBySequence(msgSeq));
    }

    @Override
    public long getMessageCountAfterSequence(String chatId, long sequence) {
        return dbService.getBoxMessage().getMessageCountAfterSequence(chatId, sequence, MessageFactory.invisibleMessageType);
    }

    @Override
    public long getMessageCountByBetweenTime(String chatId, long sendTimeBegin, long sendTimeEnd) {
        long result = 0;
        // Any failure of the count query yields 0, the same as a chat with no matching messages,
        // and unlike the member count nothing is logged.
        try {
            result = dbService.getBoxMessage().getMessageCountBetweenTime(chatId, sendTimeBegin, sendTimeEnd, MessageFactory.invisibleMessageType);
        } catch (Exception e) {
            // 查询失败时返回 0
        }
        return result;
    }

    @Override
    public long getMessageCountFromAtMeUnreadAfterSequence(String chatId, long msgSeq) {
        // The trailing 0 is forwarded to the box, as in the three other at-me queries below.
        return dbService.getBoxMessage().getMessageCountFromAtMeUnreadAfterSequence(chatId, msgSeq, 0);
    }

    @Override
    public List<MChatMessage> getMessageFromAtMeUnreadAfterTime(String chatId, long time) {
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageFromAtMeUnreadAfterTime(chatId, time, 0));
    }

    @Override
    public List<MChatMessage> getMessageFromAtMeUnreadBeforeSequence(String chatId, long msgSeq) {
        return Convert.convertMMessage(dbService.getBoxMessage()
                .getMessageFromAtMeUnreadBeforeSequence(chatId, msgSeq, 0));
    }

    @Override
    public MChatMessage getMessageFromAtMeUnreadFirstAfterSequence(String chatId, long msgSeq) {
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageFromAtMeUnreadFirstAfterSequence(chatId, msgSeq, 0));
    }

    @Override
    public List<MChatMessage> getMessageFromVirtualGroup(String chatId) {
        // Selects the chat's messages whose fromId is "1000" and whose user type is 2;
        // getMessageNoFromVirtualGroup uses the same two values through the box's not-with
        // variant.
        return Convert.convertMMessage(dbService.getBoxMessage()
                .getMessageByChatIdWithFromIdWithFromUserType(chatId, "1000", 2));
    }

    @Override
    public List<MChatMessage> getMessageLimit(String chatId) {
        return Convert.convertMMessage(
                dbService.getBoxMessage().getMessageLimit(chatId, MessageFactory.invisibleMessageType));
    }

    @Override
    public List<MChatMessage> getMessageLimit(String chatId, long sequence) {
        // Same as the one-argument form but also forwards the sequence to the box.
        return Convert.convertMMessage(
                dbService.getBoxMessage()
                        .getMessageLimit(chatId, sequence, MessageFactory.invisibleMessageType));
    }

    @Override
    public List<MChatMessage> getMessageLimitBeforeTime(String chatId, long time) {
        return Convert.convertMMessage(
                dbService.getBoxMessage()
                        .getMessageLimitBeforeTime(chatId, time, MessageFactory.invisibleMessageType));
    }

    @Override
    public List<MChatMessage> getMessageLimitBeforeTime(String chatId, long sendTime, long pageSize) {
        // pageSize is forwarded as a long alongside the time; the two-argument form leaves the
        // page size to the box.
        return Convert.convertMMessage(
                dbService.getBoxMessage()
                        .getMessageLimitBeforeTime(chatId, sendTime, pageSize, MessageFactory.invisibleMessageType));
    }

    @Override
    public MChatMessage getMessageMinSequenceByChatId(String chatId) {
        // Calls the same box method as getMinMessageByChat, so both return the same message.
        return Convert.convertMMessage(
                dbService.getBoxMessage()
                        .getMessageMinSequenceByChatId(chatId));
    }

    @Override
    public List<MChatMessage> getMessageNoFromVirtualGroup(String chatId) {
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageByChatIdNotWithFromIdWithFromUserType(chatId, "1000", 2));
    }

    @Override
    public List<MChatMessage> getMessagePageSizeAfterTime(String chatId, long time) {
        return Convert.convertMMessage(dbService.getBoxMessage()
                .getMessagePageSizeAfterTime(chatId, time, MessageFactory.invisibleMessageType));
    }

    @Override
    public List<MChatMessage> getMessageSelfMessageByChatId(String chatId) {
        return Convert.convertMMessage(dbService.getBoxMessage()
                .getMessageBySelfHelpByChatId(chatId));
    }

    @Override
    public MChatMessage getMinMessageByChat(String chatId) {
        return Convert.convertMMessage(dbService.getBoxMessage()
                .getMessageMinSequenceByChatId(chatId));
    }

    @Override
    public long getMinSequenceByChat(String chatId) {
        // Returns just the sequence number rather than the message that getMinMessageByChat
        // returns.
        return dbService.getBoxMessage()
                .getMessageMinSequenceByFromChat(chatId);
    }

    @Override
    public long getSysGNoticeMessageMaxTime(String chatId) {
        // Content type 206 is fixed here, so the box is asked for its max time over that one type
        // in this chat.
        return dbService
                .getBoxMessage()
                .getMessageMaxTimeByChatId(chatId, 206);
    }

    @Override
    public void hideMessageByContentType(String chatId, int... contentType) {
        // The varargs arrive as an array and are forwarded whole; a call with no types passes an
        // empty array.
        dbService
                .getBoxMessage()
                .hideMessageByContentType(chatId, contentType);
    }

    @Override
    public void saveOrUpdateMessage(MChatMessage message) {
        if (message == null) {
            return;
        }
        dbService.getBoxMessage()
                .saveOrUpdateMessage(Convert.convertMessage(message));
    }

    @Override
    public void saveOrUpdateMessage(List<MChatMessage> message) {
        // Null and empty lists are ignored; the list form converts everything first and saves in
        // one batch call.
        if (message == null || message.isEmpty()) {
            return;
        }
        dbService.getBoxMessage()
                .saveOrUpdateMessage(Convert.convertMessage(message));
    }

    @Override
    public List<MChatMessage> searchMessage(String chatId, String key) {
        // Search is the one query given MessageFactory.textMessageType, along with the caller's
        // key.
        return Convert.convertMMessage(dbService.getBoxMessage()
                .getMessageByKey(chatId, key, MessageFactory.textMessageType));
    }

}
