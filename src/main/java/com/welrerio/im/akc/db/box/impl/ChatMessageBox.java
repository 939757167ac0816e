/*
 * Reads and writes ChatMessage rows through the ObjectBox box supplied by IMBox, building a fresh
 * QueryBuilder on every call. The save methods are upserts: a message without an id is matched by
 * messageId and takes over the stored row's id. That lookup and the put happen under msgLock, so
 * two saves through this box for the same new messageId cannot both find no row and insert twice.
 * Most reads exclude self-help rows, and the paging reads also drop the passed content types and
 * hidden rows, ordering by serverTime. Minimum and maximum lookups run property queries inside a
 * read transaction through the two small Callable classes at the end.
 */
package com.welrerio.im.akc.db.box.impl;

import android.text.TextUtils;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.box.IBoxChatMessage;
import com.welrerio.im.akc.db.box.IMBox;
import com.welrerio.im.akc.db.entity.ChatMessage;
import com.welrerio.im.akc.db.entity.ChatMessage_;
import com.welrerio.im.basic.protocol.IMLogger;

import chat.filter.ChatMessageFilter;

import io.objectbox.Box;
import io.objectbox.query.PropertyQuery;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 消息表Box
 */
public class ChatMessageBox extends IMBox<ChatMessage> implements IBoxChatMessage<ChatMessage> {
  /**
   * Guards the lookup-then-put in both saveOrUpdateMessage overloads. The lock belongs to the
   * instance, so it only orders saves made through the same ChatMessageBox.
   */
  private final Object msgLock = new Object();
  private static final String TAG = "ChatMessageBox";
  /**
   * Default row count for the paging reads that take no size of their own.
   */
  private static final int MESSAGE_PAGE_SIZE = 20;

  /**
   * Callers receive the object that IMBox.createProxy returns, typed as the IBoxChatMessage
   * interface, not the box itself.
   */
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
    // A null or empty messageId returns null before any query runs, so saveOrUpdateMessage inserts
    // such a message as a new row.
    if (TextUtils.isEmpty(messageId)) {
      IMLogger.e(TAG, "msgId is empty!");
      return null;
    }
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.messageId, messageId);
    // Self-help rows never match here, so a self-help message without an id is always inserted as
    // a new row by the save methods.
    builder.equal(ChatMessage_.selfHelp, false);
    // findUnique returns null when nothing matches and throws when more than one non-self-help row
    // shares the messageId.
    return builder.build().findUnique();
  }

  @Override
  public void saveOrUpdateMessage(ChatMessage message) {
    // A nonzero id means the object already maps to a stored row, so it is written straight away,
    // without the messageId lookup or the lock.
    if (message.getId() != 0) {
      getBox().put(message);
    } else {
      synchronized (msgLock) {
        ChatMessage oldMessage = getMessageByMessageId(message.getMessageId());
        if (oldMessage == null) {
          getBox().put(message);
          IMLogger.i(TAG, "saveOrUpdateMessage, insert! Seq=" + message.getSequence() + ", messageId=" + message.getMessageId());
        } else {
          // Copying the stored id makes put overwrite that row instead of adding a second row for
          // the same messageId.
          message.setId(oldMessage.getId());
          getBox().put(message);
          IMLogger.i(TAG, "saveOrUpdateMessage, update! Seq=" + message.getSequence() + ", messageId=" + message.getMessageId());
        }
      }
    }
  }

  @Override
  public void saveOrUpdateMessage(List<ChatMessage> messages) {
    // The lock is held across the whole list, so other saves wait until every message is written.
    // Each message is still put by a separate call.
    synchronized (msgLock) {
      for (ChatMessage message : messages) {
        if (message.getId() != 0) {
          getBox().put(message);
        } else {
          ChatMessage oldMessage = getMessageByMessageId(message.getMessageId());
          if (oldMessage == null) {
            getBox().put(message);
            IMLogger.i(TAG, "saveOrUpdateMessage, insert! Seq=" + message.getSequence() + ", messageId=" + message.getMessageId());
          } else {
            message.setId(oldMessage.getId());
            getBox().put(message);
            IMLogger.i(TAG, "saveOrUpdateMessage, update! Seq=" + message.getSequence() + ", messageId=" + message.getMessageId());
          }
        }
      }
    }
  }

  @Override
  public void delete(ChatMessage t) {
    getBox().remove(t);
  }

  @Override
  public void delete(List<ChatMessage> messages) {
    Box<ChatMessage> box = getBox();
    // A null or empty list returns at once without opening a transaction.
    if (messages != null && !messages.isEmpty()) {
      box.remove(messages);
    }
  }

  @Override
  public List<ChatMessage> getMessageByChatId(String chatId) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    builder.equal(ChatMessage_.selfHelp, false);
    // Order flag 0 sorts ascending, so the list runs oldest serverTime first. Flag 1, used
    // elsewhere, sorts descending.
    builder.order(ChatMessage_.serverTime, 0);
    return builder.build().find();
  }

  @Override
  public List<ChatMessage> getMessageBySendStatus(int sendStatus) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.sendState, sendStatus);
    builder.equal(ChatMessage_.selfHelp, false);
    builder.order(ChatMessage_.serverTime, 0);
    return builder.build().find();
  }

  @Override
  public List<ChatMessage> getMessageByChatIdNotWithFromIdWithFromUserType(String chatId, String fromId, int fromUserType) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    builder.equal(ChatMessage_.selfHelp, false);
    // fromId != value, case-insensitive
    builder.notEqual(ChatMessage_.fromId, fromId, QueryBuilder.StringOrder.CASE_INSENSITIVE);
    // A row is kept only when both fromId and fromUserType differ from the given values. Matching
    // either one drops it.
    builder.notEqual(ChatMessage_.fromUserType, fromUserType);
    builder.order(ChatMessage_.serverTime, 0);
    return builder.build().find();
  }

  @Override
  public List<ChatMessage> getMessageByChatIdWithFromIdWithFromUserType(String chatId, String fromId, int fromUserType) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    builder.equal(ChatMessage_.selfHelp, false);
    builder.equal(ChatMessage_.fromId, fromId);
    builder.equal(ChatMessage_.fromUserType, fromUserType);
    builder.order(ChatMessage_.serverTime, 0);
    return builder.build().find();
  }

  @Override
  public ChatMessage getMessageByChatIdToLast(String chatId) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    builder.equal(ChatMessage_.selfHelp, false);
    // Sorted descending by serverTime, so findFirst returns the newest non-self-help message, or
    // null for an empty chat.
    builder.order(ChatMessage_.serverTime, 1);
    return builder.build().findFirst();
  }

  @Override
  public ChatMessage getMessageBySequence(long seq) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.sequence, seq);
    builder.equal(ChatMessage_.selfHelp, false);
    builder.order(ChatMessage_.serverTime, 0);
    // If several rows share the sequence, the one with the earliest serverTime is returned.
    return builder.build().findFirst();
  }

  @Override
  public List<ChatMessage> getMessageByMsgIds(String[] messageIds) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.selfHelp, false);
    // messageId in messageIds, case-insensitive
    builder.in(ChatMessage_.messageId, messageIds, QueryBuilder.StringOrder.CASE_INSENSITIVE);
    // No order is set, so rows come back in store order, not by serverTime.
    return builder.build().find();
  }

  @Override
  public List<ChatMessage> getMessageByKey(String chatId, String key, int[] mediumTypes) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    builder.equal(ChatMessage_.selfHelp, false);
    builder.in(ChatMessage_.contentType, mediumTypes);
    builder.notEqual(ChatMessage_.inVisible, true);
    // bodyString contains key, case-insensitive
    builder.contains(ChatMessage_.bodyString, key, QueryBuilder.StringOrder.CASE_INSENSITIVE);
    builder.order(ChatMessage_.serverTime, 1);
    // The Java filter runs after the database conditions, only on rows that already match chat,
    // type, visibility and key. Results run newest first.
    builder.filter(ChatMessageFilter.INSTANCE);
    return builder.build().find();
  }

  @Override
  public long getMessageCountAfterSequence(String chatId, long afterSeq, int[] mediumTypes) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    builder.equal(ChatMessage_.selfHelp, false);
    builder.notIn(ChatMessage_.contentType, mediumTypes);
    builder.notEqual(ChatMessage_.inVisible, true);
    // Greater than afterSeq - 1 keeps sequences from afterSeq upward. With afterSeq 10 the bound
    // is 9, so a row with sequence 10 is counted.
    builder.greater(ChatMessage_.sequence, afterSeq - 1);
    return builder.build().count();
  }

  @Override
  public List<ChatMessage> getMessageAfterSequence(String chatId, long seqStart, int[] mediumTypes) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    builder.equal(ChatMessage_.selfHelp, false);
    builder.notIn(ChatMessage_.contentType, mediumTypes);
    builder.notEqual(ChatMessage_.inVisible, true);
    builder.greater(ChatMessage_.sequence, seqStart - 1);
    builder.order(ChatMessage_.serverTime, 0);
    return builder.build().find();
  }

  @Override
  public List<ChatMessage> getMessageBeforeSequence(String chatId, long seqEnd) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    builder.equal(ChatMessage_.selfHelp, false);
    // Keeps only sequences strictly below seqEnd. Unlike the paging reads, it keeps hidden rows
    // and every content type.
    builder.less(ChatMessage_.sequence, seqEnd);
    builder.order(ChatMessage_.serverTime, 0);
    return builder.build().find();
  }

  @Override
  public List<ChatMessage> getMessagePageSizeAfterTime(String chatId, long startTime, int[] mediumTypes) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    builder.equal(ChatMessage_.selfHelp, false);
    builder.notIn(ChatMessage_.contentType, mediumTypes);
    builder.notEqual(ChatMessage_.inVisible, true);
    // Keeps rows strictly after startTime, oldest first, and at most the first MESSAGE_PAGE_SIZE
    // (20) of them.
    builder.greater(ChatMessage_.serverTime, startTime);
    builder.order(ChatMessage_.serverTime, 0);
    return builder.build().find(0, MESSAGE_PAGE_SIZE);
  }

  @Override
  public List<ChatMessage> getMessageLimitBeforeTime(String chatId, long endTime, long size, int[] mediumTypes) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    builder.equal(ChatMessage_.selfHelp, false);
    builder.notIn(ChatMessage_.contentType, mediumTypes);
    builder.notEqual(ChatMessage_.inVisible, true);
    builder.less(ChatMessage_.serverTime, endTime);
    builder.order(ChatMessage_.serverTime, 0);
    Query<ChatMessage> query = builder.build();
    // Keeps the last size rows of the ordered result. With query.count() giving 50 and size 20, offset
    // is 30 and rows 30 to 49 are read.
    long offset = query.count() - size;
    // When fewer rows exist than requested, size shrinks by the shortfall. With query.count() giving 7
    // and size 20, offset is -13, so size becomes 7 and offset 0, and all 7 rows come back.
    if (offset < 0) {
      size += offset;
      if (size <= 0) {
        // Reached only when the query matched nothing. An empty list is returned, not null.
        return new ArrayList<>();
      }
      offset = 0;
    }
    return query.find(offset, size);
  }

  @Override
  public List<ChatMessage> getMessageLimitBeforeTime(String chatId, long endTime, int[] mediumTypes) {
    return getMessageLimitBeforeTime(chatId, endTime, MESSAGE_PAGE_SIZE, mediumTypes);
  }

  @Override
  public List<ChatMessage> getMessageLimit(String chatId, long num, int[] mediumTypes) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    builder.equal(ChatMessage_.selfHelp, false);
    builder.notIn(ChatMessage_.contentType, mediumTypes);
    builder.notEqual(ChatMessage_.inVisible, true);
    builder.order(ChatMessage_.serverTime, 0);
    Query<ChatMessage> query = builder.build();
    // Same tail window as getMessageLimitBeforeTime. With query.count() giving 50 and num 20, reading
    // starts at offset 30.
    long offset = query.count() - num;
    if (offset < 0) {
      num += offset;
      if (num <= 0) {
        // Reached when no row matches. This overload returns null, not an empty list, so callers
        // must check for null.
        return null;
      }
      offset = 0;
    }
    return query.find(offset, num);
  }

  @Override
  public List<ChatMessage> getMessageLimit(String chatId, int[] mediumTypes) {
    return getMessageLimit(chatId, MESSAGE_PAGE_SIZE, mediumTypes);
  }

  @Override
  public long getMessageCountBetweenTime(String chatId, long startTime, long endTime, int[] mediumTypes) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    builder.equal(ChatMessage_.selfHelp, false);
    builder.notIn(ChatMessage_.contentType, mediumTypes);
    builder.notEqual(ChatMessage_.inVisible, true);
    // ObjectBox between includes both ends, so rows at exactly startTime or endTime are counted.
    builder.between(ChatMessage_.serverTime, startTime, endTime);
    return builder.build().count();
  }

  @Override
  public List<ChatMessage> getMessageBetweenTime(String chatId, long startTime, long endTime, int[] mediumTypes) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    builder.equal(ChatMessage_.selfHelp, false);
    builder.notIn(ChatMessage_.contentType, mediumTypes);
    builder.notEqual(ChatMessage_.inVisible, true);
    builder.between(ChatMessage_.serverTime, startTime, endTime);
    builder.order(ChatMessage_.serverTime, 0);
    return builder.build().find();
  }

  @Override
  public ChatMessage getMessagePreviewByChat(String chatId, int[] mediumTypes) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    builder.equal(ChatMessage_.selfHelp, false);
    builder.notIn(ChatMessage_.contentType, mediumTypes);
    // Requires inVisible to equal false, where the paging reads use not-equal-true. The newest
    // such row is returned.
    builder.equal(ChatMessage_.inVisible, false);
    builder.order(ChatMessage_.serverTime, 1);
    return builder.build().findFirst();
  }

  @Override
  public void hideMessageByContentType(String chatId, int[] contentTypes) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    // No selfHelp condition is set, so self-help rows of the listed content types are hidden too.
    builder.in(ChatMessage_.contentType, contentTypes);
    List<ChatMessage> messagesToHide = builder.build().find();
    for (ChatMessage msg : messagesToHide) {//隐藏消息
      msg.setInVisible(true);
    }
    Box<ChatMessage> box = getBox();
    // Nothing is written when no message matched. All matches are written in one transaction.
    if (!messagesToHide.isEmpty()) {
      box.put(messagesToHide);
    }
  }

  @Override
  public List<ChatMessage> getMessageFromAtMeUnreadAfterTime(String chatId, long seq, int afterTime) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    builder.equal(ChatMessage_.selfHelp, false);
    // Compares serverTime with seq and keeps rows whose serverTime is at least seq. It also
    // requires openState to equal afterTime.
    builder.greater(ChatMessage_.serverTime, seq - 1);
    builder.equal(ChatMessage_.isRemindMe, true);
    builder.equal(ChatMessage_.openState, afterTime);
    builder.order(ChatMessage_.serverTime, 0);
    return builder.build().find();
  }

  @Override
  public List<ChatMessage> getMessageFromAtMeUnreadBeforeSequence(String chatId, long seqEnd, int state) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    builder.equal(ChatMessage_.selfHelp, false);
    // Keeps sequences strictly below seqEnd, as getMessageBeforeSequence does. isRemindMe must be
    // true and openState must equal state.
    builder.less(ChatMessage_.sequence, seqEnd);
    builder.equal(ChatMessage_.isRemindMe, true);
    builder.equal(ChatMessage_.openState, state);
    builder.order(ChatMessage_.serverTime, 0);
    return builder.build().find();
  }

  @Override
  public ChatMessage getMessageFromAtMeUnreadFirstAfterSequence(String chatId, long seqStart, int state) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    builder.equal(ChatMessage_.selfHelp, false);
    builder.greater(ChatMessage_.sequence, seqStart - 1);
    builder.equal(ChatMessage_.isRemindMe, true);
    builder.equal(ChatMessage_.openState, state);
    builder.order(ChatMessage_.serverTime, 0);
    // Sorted ascending by serverTime, so this returns the earliest matching row from seqStart
    // onward, or null.
    return builder.build().findFirst();
  }

  @Override
  public long getMessageCountFromAtMeUnreadAfterSequence(String chatId, long seq, int afterTime) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    builder.equal(ChatMessage_.selfHelp, false);
    builder.greater(ChatMessage_.sequence, seq - 1);
    builder.equal(ChatMessage_.isRemindMe, true);
    builder.equal(ChatMessage_.openState, afterTime);
    // The ordering has no effect on the count.
    builder.order(ChatMessage_.serverTime, 0);
    return builder.build().count();
  }

  @Override
  public List<ChatMessage> getMessageBySelfHelpByChatId(String chatId) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    // The only read here that selects self-help rows instead of excluding them.
    builder.equal(ChatMessage_.selfHelp, true);
    builder.order(ChatMessage_.serverTime, 0);
    return builder.build().find();
  }

  @Override
  public ChatMessage getMessageMinSequenceByChatId(String chatId) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    builder.equal(ChatMessage_.selfHelp, false);
    // Only content types below 100 and nonzero sequences qualify. Sorting ascending by sequence
    // makes findFirst the row with the smallest one.
    builder.less(ChatMessage_.contentType, 100L);
    builder.notEqual(ChatMessage_.sequence, 0L);
    builder.notNull(ChatMessage_.sequence);
    builder.order(ChatMessage_.sequence, 0);
    return builder.build().findFirst();
  }

  @Override
  public long getMessageMinSequenceByFromChat(String chatId) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    builder.equal(ChatMessage_.selfHelp, false);
    builder.less(ChatMessage_.contentType, 100L);
    builder.notEqual(ChatMessage_.sequence, 0L);
    builder.notNull(ChatMessage_.sequence);
    Query<ChatMessage> query = builder.build();
    PropertyQuery propertyQuery = query.property(ChatMessage_.sequence);
    // Null sequences would read as 0, but notNull already excludes them.
    propertyQuery.nullValue(0L);
    // The Long from the callable is unboxed into the long return value.
    return getBox().getStore().callInReadTx(new MinValueCall(propertyQuery));
  }

  @Override
  public long getMessageMaxTimeByChatId(String chatId, int contentType) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    // No selfHelp condition is set, so self-help rows count toward the largest serverTime.
    builder.equal(ChatMessage_.contentType, contentType);
    Query<ChatMessage> query = builder.build();
    PropertyQuery propertyQuery = query.property(ChatMessage_.serverTime);
    propertyQuery.nullValue(0L);
    return getBox().getStore().callInReadTx(new MaxValueCall(propertyQuery));
  }

  @Override
  public long getMessageMaxSequenceByFromChat(String chatId, long seq) {
    QueryBuilder<ChatMessage> builder = getBox().query();
    builder.equal(ChatMessage_.chatId, chatId);
    builder.equal(ChatMessage_.selfHelp, false);
    builder.less(ChatMessage_.contentType, 100L);
    // Keeps sequences strictly below seq. Unlike the minimum lookups, rows with sequence 0 are not
    // excluded.
    builder.less(ChatMessage_.sequence, seq);
    builder.notNull(ChatMessage_.sequence);
    Query<ChatMessage> query = builder.build();
    PropertyQuery propertyQuery = query.property(ChatMessage_.sequence);
    propertyQuery.nullValue(0L);
    return getBox().getStore().callInReadTx(new MaxValueCall(propertyQuery));
  }

  /**
   * The largest value of the query's property (its null value when nothing matches), read inside a
   * read transaction by ChatMessageBox.
   */
  private static final class MaxValueCall implements Callable<Long> {
    /**
     * Built and configured by the calling method, including its nullValue, before call runs.
     */
    private final PropertyQuery propertyQuery;

    public MaxValueCall(PropertyQuery propertyQuery) {
      this.propertyQuery = propertyQuery;
    }

    @Override
    public Long call() {
      return propertyQuery.max();
    }
  }

  /**
   * The smallest value of the query's property (its null value when nothing matches), read inside a
   * read transaction by ChatMessageBox.
   */
  private static final class MinValueCall implements Callable<Long> {
    private final PropertyQuery propertyQuery;

    public MinValueCall(PropertyQuery propertyQuery) {
      this.propertyQuery = propertyQuery;
    }

    @Override
    public Long call() {
      return propertyQuery.min();
    }
  }
}
