package com.welrerio.im.akc.db.box.impl;

import android.text.TextUtils;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.box.IBoxChatMessage;
import com.welrerio.im.akc.db.box.IMBox;
import com.welrerio.im.akc.db.entity.ChatMessage;
import com.welrerio.im.akc.db.entity.ChatMessage_;
import com.welrerio.im.basic.protocol.IMLogger;

import e.b.b.a_2;
import e.b.b.b_2;

import io.objectbox.Box;
import io.objectbox.Cursor;
import io.objectbox.query.PropertyQuery;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息表Box
 */
public class ChatMessageBox extends IMBox<ChatMessage> implements IBoxChatMessage<ChatMessage> {
  /**
   * Guards the lookup-then-save by messageId in both saveOrUpdateMessage overloads. Without it,
   * two threads saving the same new messageId could both find no row and insert two.
   */
  private final Object msgLock = new Object();
  private static final String TAG = "ChatMessageBox";
  /**
   * Default row count for the paging queries that take no explicit size.
   */
  private static final int MESSAGE_PAGE_SIZE = 20;

  public static IBoxChatMessage create(DBService dbService) {
    return IMBox.createProxy(IBoxChatMessage.class, new ChatMessageBox(dbService));
  }

  public ChatMessageBox(DBService dbService) {
    super(dbService, ChatMessage.class);
  }

  @Override
  public String getName() {
    return "_ChatMessageBox";
  }

  @Override
  public ChatMessage getMessageByMessageId(String messageId) {
    // An empty messageId returns null here. saveOrUpdateMessage then treats such a message as new
    // and inserts it on every call.
    if (TextUtils.isEmpty(messageId)) {
      IMLogger.e(TAG, "msgId is empty!");
      return null;
    }
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.messageId, messageId);
    builder.f(ChatMessage_.selfHelp, false);
    return builder.b().o();
  }

  @Override
  public void saveOrUpdateMessage(ChatMessage message) {
    // A message that already has a nonzero id is written straight through, without the lock or a
    // messageId lookup.
    if (message.getId() != 0) {
      getBox().g(message);
    } else {
      synchronized (msgLock) {
        // Lookup and write stay in one synchronized block. Splitting them would let a concurrent
        // save of the same messageId insert a duplicate row.
        ChatMessage oldMessage = getMessageByMessageId(message.getMessageId());
        if (oldMessage == null) {
          getBox().g(message);
          IMLogger.i(TAG, "saveOrUpdateMessage, insert! Seq=" + message.getSequence() + ", messageId=" + message.getMessageId());
        } else {
          // Reusing the stored id makes the next write replace the existing row instead of adding
          // a second one for this messageId.
          message.setId(oldMessage.getId());
          getBox().g(message);
          IMLogger.i(TAG, "saveOrUpdateMessage, update! Seq=" + message.getSequence() + ", messageId=" + message.getMessageId());
        }
      }
    }
  }

  @Override
  public void saveOrUpdateMessage(List<ChatMessage> messages) {
    // The lock is held for the whole list, so single-message saves wait until every item here is
    // written. Items with a nonzero id skip the lookup but still run under the lock.
    synchronized (msgLock) {
      for (ChatMessage message : messages) {
        if (message.getId() != 0) {
          getBox().g(message);
        } else {
          ChatMessage oldMessage = getMessageByMessageId(message.getMessageId());
          if (oldMessage == null) {
            getBox().g(message);
            IMLogger.i(TAG, "saveOrUpdateMessage, insert! Seq=" + message.getSequence() + ", messageId=" + message.getMessageId());
          } else {
            message.setId(oldMessage.getId());
            getBox().g(message);
            IMLogger.i(TAG, "saveOrUpdateMessage, update! Seq=" + message.getSequence() + ", messageId=" + message.getMessageId());
          }
        }
      }
    }
  }

  @Override
  public void delete(ChatMessage t) {
    getBox().l(t);
  }

  @Override
  public void delete(List<ChatMessage> messages) {
    Box<ChatMessage> box = getBox();
    // A null or empty list returns at once without opening a cursor.
    if (messages != null && !messages.isEmpty()) {
      Cursor<ChatMessage> cursor = box.e();
      try {
        for (ChatMessage message : messages) {
          cursor.deleteEntity(cursor.getId(message));
        }
        box.a(cursor);
      } finally {
        // Runs whether or not a delete in the loop throws, so the cursor opened above is always
        // passed to box.k.
        box.k(cursor);
      }
    }
  }

  @Override
  public List<ChatMessage> getMessageByChatId(String chatId) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.f(ChatMessage_.selfHelp, false);
    builder.H(ChatMessage_.serverTime, 0);
    return builder.b().e();
  }

  @Override
  public List<ChatMessage> getMessageBySendStatus(int sendStatus) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.d(ChatMessage_.sendState, sendStatus);
    builder.f(ChatMessage_.selfHelp, false);
    builder.H(ChatMessage_.serverTime, 0);
    return builder.b().e();
  }

  @Override
  public List<ChatMessage> getMessageByChatIdNotWithFromIdWithFromUserType(String chatId, String fromId, int fromUserType) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.f(ChatMessage_.selfHelp, false);
    // fromId != value, case-insensitive
    builder.N();
    builder.c(builder.nativeNotEqual(builder.b, ChatMessage_.fromId.getId(), fromId, false));
    builder.t(ChatMessage_.fromUserType, fromUserType);
    builder.H(ChatMessage_.serverTime, 0);
    return builder.b().e();
  }

  @Override
  public List<ChatMessage> getMessageByChatIdWithFromIdWithFromUserType(String chatId, String fromId, int fromUserType) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.f(ChatMessage_.selfHelp, false);
    builder.e(ChatMessage_.fromId, fromId);
    builder.d(ChatMessage_.fromUserType, fromUserType);
    builder.H(ChatMessage_.serverTime, 0);
    return builder.b().e();
  }

  @Override
  public ChatMessage getMessageByChatIdToLast(String chatId) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.f(ChatMessage_.selfHelp, false);
    builder.H(ChatMessage_.serverTime, 1);
    return builder.b().g();
  }

  @Override
  public ChatMessage getMessageBySequence(long seq) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.d(ChatMessage_.sequence, seq);
    builder.f(ChatMessage_.selfHelp, false);
    builder.H(ChatMessage_.serverTime, 0);
    return builder.b().g();
  }

  @Override
  public List<ChatMessage> getMessageByMsgIds(String[] messageIds) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.f(ChatMessage_.selfHelp, false);
    // messageId in messageIds, case-insensitive
    builder.N();
    builder.c(builder.nativeIn(builder.b, ChatMessage_.messageId.getId(), messageIds, false));
    return builder.b().e();
  }

  @Override
  public List<ChatMessage> getMessageByKey(String chatId, String key, int[] mediumTypes) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.f(ChatMessage_.selfHelp, false);
    builder.o(ChatMessage_.contentType, mediumTypes);
    builder.u(ChatMessage_.inVisible, true);
    // bodyString contains key, case-insensitive
    builder.N();
    builder.c(builder.nativeContains(builder.b, ChatMessage_.bodyString.getId(), key, false));
    builder.H(ChatMessage_.serverTime, 1);
    // Only one filter may be attached to a builder. A second assignment throws instead of
    // replacing ChatMessageFilter.INSTANCE.
    if (builder.e != null) {
      throw new IllegalStateException("A filter was already defined, you can only assign one filter");
    }
    builder.e = ChatMessageFilter.INSTANCE;
    return builder.b().e();
  }

  @Override
  public long getMessageCountAfterSequence(String chatId, long afterSeq, int[] mediumTypes) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.f(ChatMessage_.selfHelp, false);
    builder.w(ChatMessage_.contentType, mediumTypes);
    builder.u(ChatMessage_.inVisible, true);
    builder.g(ChatMessage_.sequence, afterSeq - 1);
    return builder.b().b();
  }

  @Override
  public List<ChatMessage> getMessageAfterSequence(String chatId, long seqStart, int[] mediumTypes) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.f(ChatMessage_.selfHelp, false);
    builder.w(ChatMessage_.contentType, mediumTypes);
    builder.u(ChatMessage_.inVisible, true);
    builder.g(ChatMessage_.sequence, seqStart - 1);
    builder.H(ChatMessage_.serverTime, 0);
    return builder.b().e();
  }

  @Override
  public List<ChatMessage> getMessageBeforeSequence(String chatId, long seqEnd) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.f(ChatMessage_.selfHelp, false);
    builder.s(ChatMessage_.sequence, seqEnd - 1);
    builder.H(ChatMessage_.serverTime, 0);
    return builder.b().e();
  }

  @Override
  public List<ChatMessage> getMessagePageSizeAfterTime(String chatId, long startTime, int[] mediumTypes) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.f(ChatMessage_.selfHelp, false);
    builder.w(ChatMessage_.contentType, mediumTypes);
    builder.u(ChatMessage_.inVisible, true);
    builder.g(ChatMessage_.serverTime, startTime);
    builder.H(ChatMessage_.serverTime, 0);
    return builder.b().f(0, MESSAGE_PAGE_SIZE);
  }

  @Override
  public List<ChatMessage> getMessageLimitBeforeTime(String chatId, long endTime, long size, int[] mediumTypes) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.f(ChatMessage_.selfHelp, false);
    builder.w(ChatMessage_.contentType, mediumTypes);
    builder.u(ChatMessage_.inVisible, true);
    builder.s(ChatMessage_.serverTime, endTime);
    builder.H(ChatMessage_.serverTime, 0);
    Query<ChatMessage> query = builder.b();
    // Keeps the last size rows of the ordered result. With query.b() giving 50 and size 20, offset
    // is 30 and rows 30 to 49 are read.
    long offset = query.b() - size;
    // When fewer rows exist than requested, size shrinks by the shortfall. With query.b() giving 7
    // and size 20, offset is -13, so size becomes 7 and offset 0, and all 7 rows come back.
    if (offset < 0) {
      size += offset;
      // No rows at all, or a requested size of zero or below, gives an empty list, never null.
      if (size <= 0) {
        return new ArrayList<>();
      }
      offset = 0;
    }
    return query.f(offset, size);
  }

  @Override
  public List<ChatMessage> getMessageLimitBeforeTime(String chatId, long endTime, int[] mediumTypes) {
    return getMessageLimitBeforeTime(chatId, endTime, MESSAGE_PAGE_SIZE, mediumTypes);
  }

  @Override
  public List<ChatMessage> getMessageLimit(String chatId, long num, int[] mediumTypes) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.f(ChatMessage_.selfHelp, false);
    builder.w(ChatMessage_.contentType, mediumTypes);
    builder.u(ChatMessage_.inVisible, true);
    builder.H(ChatMessage_.serverTime, 0);
    Query<ChatMessage> query = builder.b();
    // Same tail window as getMessageLimitBeforeTime. With query.b() giving 50 and num 20, reading
    // starts at offset 30.
    long offset = query.b() - num;
    if (offset < 0) {
      num += offset;
      // Unlike getMessageLimitBeforeTime, an empty result or a num of zero or below returns null
      // here, so callers must check for null.
      if (num <= 0) {
        return null;
      }
      offset = 0;
    }
    return query.f(offset, num);
  }

  @Override
  public List<ChatMessage> getMessageLimit(String chatId, int[] mediumTypes) {
    return getMessageLimit(chatId, MESSAGE_PAGE_SIZE, mediumTypes);
  }

  @Override
  public long getMessageCountBetweenTime(String chatId, long startTime, long endTime, int[] mediumTypes) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.f(ChatMessage_.selfHelp, false);
    builder.w(ChatMessage_.contentType, mediumTypes);
    builder.u(ChatMessage_.inVisible, true);
    builder.a(ChatMessage_.serverTime, startTime, endTime);
    return builder.b().b();
  }

  @Override
  public List<ChatMessage> getMessageBetweenTime(String chatId, long startTime, long endTime, int[] mediumTypes) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.f(ChatMessage_.selfHelp, false);
    builder.w(ChatMessage_.contentType, mediumTypes);
    builder.u(ChatMessage_.inVisible, true);
    builder.a(ChatMessage_.serverTime, startTime, endTime);
    builder.H(ChatMessage_.serverTime, 0);
    return builder.b().e();
  }

  @Override
  public ChatMessage getMessagePreviewByChat(String chatId, int[] mediumTypes) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.f(ChatMessage_.selfHelp, false);
    builder.w(ChatMessage_.contentType, mediumTypes);
    builder.f(ChatMessage_.inVisible, false);
    builder.H(ChatMessage_.serverTime, 1);
    return builder.b().g();
  }

  @Override
  public void hideMessageByContentType(String chatId, int[] contentTypes) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.o(ChatMessage_.contentType, contentTypes);
    // This selection has no selfHelp or inVisible condition. Every message of the chat with a
    // listed content type is rewritten, including ones already hidden.
    List<ChatMessage> messagesToHide = builder.b().e();
    for (ChatMessage msg : messagesToHide) {//隐藏消息
      msg.setInVisible(true);
    }
    Box<ChatMessage> box = getBox();
    // Nothing is written when no message matched. All matches go through one cursor, which is
    // passed to box.k in finally even if a put throws.
    if (!messagesToHide.isEmpty()) {
      Cursor<ChatMessage> cursor = box.e();
      try {
        for (ChatMessage msg : messagesToHide) {
          cursor.put(msg);
        }
        box.a(cursor);
      } finally {
        box.k(cursor);
      }
    }
  }

  @Override
  public List<ChatMessage> getMessageFromAtMeUnreadAfterTime(String chatId, long seq, int afterTime) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.f(ChatMessage_.selfHelp, false);
    builder.g(ChatMessage_.serverTime, seq - 1);
    builder.f(ChatMessage_.isRemindMe, true);
    builder.d(ChatMessage_.openState, afterTime);
    builder.H(ChatMessage_.serverTime, 0);
    return builder.b().e();
  }

  @Override
  public List<ChatMessage> getMessageFromAtMeUnreadBeforeSequence(String chatId, long seqEnd, int state) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.f(ChatMessage_.selfHelp, false);
    builder.s(ChatMessage_.sequence, seqEnd);
    builder.f(ChatMessage_.isRemindMe, true);
    builder.d(ChatMessage_.openState, state);
    builder.H(ChatMessage_.serverTime, 0);
    return builder.b().e();
  }

  @Override
  public ChatMessage getMessageFromAtMeUnreadFirstAfterSequence(String chatId, long seqStart, int state) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.f(ChatMessage_.selfHelp, false);
    builder.g(ChatMessage_.sequence, seqStart - 1);
    builder.f(ChatMessage_.isRemindMe, true);
    builder.d(ChatMessage_.openState, state);
    builder.H(ChatMessage_.serverTime, 0);
    return builder.b().g();
  }

  @Override
  public long getMessageCountFromAtMeUnreadAfterSequence(String chatId, long seq, int afterTime) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.f(ChatMessage_.selfHelp, false);
    builder.g(ChatMessage_.sequence, seq - 1);
    builder.f(ChatMessage_.isRemindMe, true);
    builder.d(ChatMessage_.openState, afterTime);
    builder.H(ChatMessage_.serverTime, 0);
    return builder.b().b();
  }

  @Override
  public List<ChatMessage> getMessageBySelfHelpByChatId(String chatId) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.f(ChatMessage_.selfHelp, true);
    builder.H(ChatMessage_.serverTime, 0);
    return builder.b().e();
  }

  @Override
  public ChatMessage getMessageMinSequenceByChatId(String chatId) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.f(ChatMessage_.selfHelp, false);
    builder.s(ChatMessage_.contentType, 100L);
    builder.t(ChatMessage_.sequence, 0L);
    builder.C(ChatMessage_.sequence);
    builder.H(ChatMessage_.sequence, 0);
    return builder.b().g();
  }

  @Override
  public long getMessageMinSequenceByFromChat(String chatId) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.f(ChatMessage_.selfHelp, false);
    builder.s(ChatMessage_.contentType, 100L);
    builder.t(ChatMessage_.sequence, 0L);
    builder.C(ChatMessage_.sequence);
    Query<ChatMessage> query = builder.b();
    PropertyQuery propertyQuery = new PropertyQuery(query, ChatMessage_.sequence);
    propertyQuery.a(0L);
    return (Long) query.a(new b_2(propertyQuery));
  }

  @Override
  public long getMessageMaxTimeByChatId(String chatId, int contentType) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.d(ChatMessage_.contentType, contentType);
    Query<ChatMessage> query = builder.b();
    PropertyQuery propertyQuery = new PropertyQuery(query, ChatMessage_.serverTime);
    propertyQuery.a(0L);
    return (Long) query.a(new a_2(propertyQuery));
  }

  @Override
  public long getMessageMaxSequenceByFromChat(String chatId, long seq) {
    QueryBuilder<ChatMessage> builder = getBox().h();
    builder.e(ChatMessage_.chatId, chatId);
    builder.f(ChatMessage_.selfHelp, false);
    builder.s(ChatMessage_.contentType, 100L);
    builder.s(ChatMessage_.sequence, seq);
    builder.C(ChatMessage_.sequence);
    Query<ChatMessage> query = builder.b();
    PropertyQuery propertyQuery = new PropertyQuery(query, ChatMessage_.sequence);
    propertyQuery.a(0L);
    return (Long) query.a(new a_2(propertyQuery));
  }
}
