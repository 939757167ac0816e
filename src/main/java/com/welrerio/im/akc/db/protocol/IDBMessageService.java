/*
 * Declares the message store contract, keyed mostly by chat id, with sequence numbers and
 * timestamps as paging cursors. It covers single and list lookups, unread @-me queries, counts,
 * upserts, deletes, hiding by content type and text search.
 */
package com.welrerio.im.akc.db.protocol;

import com.welrerio.im.akc.db.protocol.annotations.MsgType;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;

import java.util.List;

public interface IDBMessageService extends IRouterService {

    MChatMessage getMessageByChatIdToLast(String chatId);

    MChatMessage getConversationPreview(String chatId);

    List<MChatMessage> getMessageByMessage(List<MChatMessage> messageList);

    MChatMessage getMessageByMessageId(String id);

    List<MChatMessage> getMessageByChatId(String chatId);

    /**
     * 获取应用内的消息
     */
    List<MChatMessage> getMessageFromVirtualGroup(String chatId);

    /**
     * 获取非应用内的消息
     */
    List<MChatMessage> getMessageNoFromVirtualGroup(String chatId);

    List<MChatMessage> getMessageFromAtMeUnreadAfterTime(String chatId, long time);

    List<MChatMessage> getMessageFromAtMeUnreadBeforeSequence(String chatId, long time);

    MChatMessage getMessageFromAtMeUnreadFirstAfterSequence(String chatId, long time);

    List<MChatMessage> getMessageSelfMessageByChatId(String chatId);

    /**
     * Returns only the smallest sequence number; getMinMessageByChat returns the message itself.
     */
    long getMinSequenceByChat(String chatId);

    MChatMessage getMinMessageByChat(String chatId);

    /**
     * Unlike getMinSequenceByChat, this also takes a sequence value as input.
     */
    long getMaxSequenceByChat(String chatId, long sequence);

    /**
     * 获取sequence之前的消息
     */
    List<MChatMessage> getMessageBeforeSequence(String chatId, long sequence);

    /**
     * 获取大于等于sequence的消息
     */
    List<MChatMessage> getMessageAfterSequence(String chatId, long sequence);

    /**
     * Counts rather than loads, so callers can show a number without fetching the messages.
     */
    long getMessageCountFromAtMeUnreadAfterSequence(String chatId, long sequence);

    long getMessageCountAfterSequence(String chatId, long sequence);

    /**
     * 保证messages中的消息已经更新数据
     */
    void saveOrUpdateMessage(List<MChatMessage> messages);

    void saveOrUpdateMessage(MChatMessage message);

    void deleteByChatId(String chatId);

    void delete(List<MChatMessage> messages);

    void delete(MChatMessage message);

    void delete(String msgId);

    long getMessageCountByBetweenTime(String chatId, long start, long end);

    /**
     * Overload without a sequence; the one below also takes a sequence as its starting point.
     */
    List<MChatMessage> getMessageLimit(String chatId);

    List<MChatMessage> getMessageLimit(String chatId, long sequence);

    List<MChatMessage> getMessageBetweenTime(String chatId, long start, long end);

    List<MChatMessage> getMessageLimitBeforeTime(String chatId, long time);

    /**
     * Same query as the overload above, with the row limit passed by the caller.
     */
    List<MChatMessage> getMessageLimitBeforeTime(String chatId, long time, long limit);

    /**
     * 隐藏某类消息
     */
    void hideMessageByContentType(String chatId, int... types);

    long getSysGNoticeMessageMaxTime(String chatId);

    MChatMessage getMessageMinSequenceByChatId(String chatId);

    /**
     * Returns a chat id found from a message type, a business id and a chat id.
     */
    String getChatIdByMessage(@MsgType int type, String businessId, String chatId);

    /**
     * Takes no chat id, so it works across all chats.
     */
    List<MChatMessage> getMessageBySendingStatus();

    List<MChatMessage> getMessagePageSizeAfterTime(String chatId, long timestamp);

    /**
     * Takes only a sequence, with no chat id to narrow it.
     */
    MChatMessage getMessageBySequence(long sequence);

    List<MChatMessage> searchMessage(String chatId, String content);

}
