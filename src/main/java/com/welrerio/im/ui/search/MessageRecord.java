/*
 * Flattens a stored chat message and its sender into display strings for one search result row.
 * The constructor copies the chat and message ids, formats the server time and takes a text
 * description from the message body; sender fields stay null when no member is given.
 */
package com.welrerio.im.ui.search;

import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.ui.utils.DateTimeUtils;

import java.util.Date;

public class MessageRecord {

    public String chatId;

    public String messageId;

    public String time;

    public String content;

    public String username;

    public String avatar;

    public String userCode;

    public MessageRecord(MChatMessage message, MMember member) {
        chatId = message.getChatId();
        messageId = message.getMessageId();
        // getServerTime is wrapped in a Date, so it is read as epoch milliseconds.
        time = DateTimeUtils.generateDateTimeString(new Date(message.getServerTime()));
        content = getContent(message);

        if (member != null) {
            username = member.getName();
            avatar = member.getAvatarUrl();
            userCode = member.getUserCode();
        }
    }

    private static String getContent(MChatMessage message) {
        // Requires the message to have a body of its content type's registered IBody class.
        return message.getBodyOf(MessageFactory.getBodyClass(message.getContentType())).getDescription();
    }
}
