/*
 * Sends chat messages as protobuf Submit packets, recalls and uploads message attachments, and
 * pages a conversation's history from the local database and the server. The history loaders for
 * before, after and around a time read the conversation's list of stored sequence markers and
 * count local rows. From that they decide whether the database alone can serve a page or whether
 * queryMessagesBefore/After must fetch. Those two run loadHistory, which merges the server page
 * into the database and moves the markers, and then read the page back from the database. Network
 * calls subscribe on the io scheduler and mostly deliver on the Android main thread. Shared state
 * lives in the DBServiceRouter services and in the preferences reached through
 * Config.userSettings().
 */
package com.welrerio.im.akc.sdk.api.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import im.query.MessageTimeQuery;
import app.helper.TextBuilders;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.BatchMsgReq;
import com.welrerio.im.akc.api.request.MessageHistoryReq;
import com.welrerio.im.akc.api.request.RevertMessageReq;
import com.welrerio.im.akc.api.request.SendInputtingMsgReq;
import com.welrerio.im.akc.api.request.SessionMsgHistoryReq;
import com.welrerio.im.akc.api.response.GroupNewResp;
import com.welrerio.im.akc.api.response.MessageResponse;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.annotations.UserType;
import com.welrerio.im.akc.db.protocol.message.IMessageSerializer;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.message.body.AltBody;
import com.welrerio.im.akc.db.protocol.message.body.AudioBody;
import com.welrerio.im.akc.db.protocol.message.body.ImageBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.sdk.api.IMessageService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.OnSendMessageCallback;
import com.welrerio.im.core.protocol.Packet;
import com.welrerio.im.http.protocol.mapping.JSONMapping;
import com.welrerio.im.http.protocol.mapping.ResponseMapping;
import com.welrerio.im.http.protocol.mapping.SimpleResponseMapping;
import com.welrerio.im.utils.FileUtils;
import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds no per-call state apart from the serializer field; the API, database, settings and upload
 * services are all reached through singletons on every call.
 */
public class MessageServiceImpl implements IMessageService { 

    private static final String TAG = "MessageServiceImpl";

    /**
     * Type codes handed to uploadFile by uploadMessageAttachment; content types other than image
     * and audio send -1 instead.
     */
    private static final int FILE_TYPE_IMAGE = 1;
    private static final int FILE_TYPE_AUDIO = 2;


    /**
     * Preference key holding the yyyy-MM-dd date, taken from the IM server clock, on which group
     * news was last requested.
     */
    public static final String GROUP_NEWS_REQUEST_TIME = "GROUP_NEWS_REQUEST_TIME";
    /**
     * Preference key under which the text of the latest fetched group news is stored.
     */
    public static final String GROUP_NEWS_CONTENT = "GROUP_NEWS";

    /**
     * Turns a message into the string that sendMessage encodes as UTF-8 into the Submit payload;
     * it is public and non-final, so another serializer can be assigned.
     */
    public IMessageSerializer<MChatMessage> serializer = new MessageFactory.DefaultMessageSerializer();

    /**
     * Reports the given sequences as read in one request; SimpleResponseMapping turns the response
     * into the emitted Boolean, delivered on the main thread.
     */
    @Override
    public Observable<Boolean> batchReadMessage(List<Long> sequences) {

        BatchMsgReq req = new BatchMsgReq(sequences);

        return APIService.getInstance().getImApi().batchReadMsg(req).subscribeOn(Schedulers.io())
                .map(new SimpleResponseMapping<>()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches group news at most once per formatted date; on a date already recorded it returns
     * null rather than an Observable, so callers must check for null.
     */
    @Override
    public Observable<MChatMessage> getGroupNewsMessage(MConversation conversation) {
        // The date comes from the IM server time, not the device clock, formatted with the default
        // time zone, so the once-per-day check follows the server-derived calendar day.
        Date date = new Date(Config.userSettings().getImServerTime());
        String dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
        // The date is written before the request starts, so if the request then fails, no further
        // request is made until the formatted date changes.
        if (!TextUtils.equals(dateFormat, Config.userSettings().getPreferences().getString(GROUP_NEWS_REQUEST_TIME, ""))) {

            Config.userSettings().getPreferences().edit().putString(GROUP_NEWS_REQUEST_TIME, dateFormat).apply();
            return APIService.getInstance().getImApi().getGroupNews()
                    .subscribeOn(Schedulers.io())
                    .map(new ResponseMapping<GroupNewResp, MChatMessage>() {
                        @Override
                        public MChatMessage convert(GroupNewResp entry) {
                            if (entry == null) {
                                return null;
                            }

                            // Stores the news text, then wraps it in a system-content message
                            // built from the conversation's chat id, user type and message type;
                            // that message is returned but not saved here.
                            Config.userSettings().getPreferences().edit().putString(GROUP_NEWS_CONTENT, entry.content).apply();
                            MChatMessage message = MessageFactory.newMessage(conversation.getChatId(), conversation.getUserType(), conversation.getMsgType(), ContentType.TYPE_SYSTEM);
                            message.setContent(entry.content);
                            return message;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread());
        }

        return null;
    }

    /**
     * isBefore picks the paging direction from sequence. The server list is converted on the io
     * thread, and because doOnNext follows observeOn, the database merge and marker updates run on
     * the main thread.
     */
    @Override
    public Observable<List<MChatMessage>> loadHistory(MConversation conversation, long sequence, boolean isBefore) {
        MessageHistoryReq req = new MessageHistoryReq(conversation.getChatId(), conversation.getUserType(), conversation.getMsgType(), sequence, isBefore);
        return APIService.getInstance().getImApi().loadHistory(req)
                .subscribeOn(Schedulers.io())
                .map(new ResponseMapping<List<MessageResponse>, List<MChatMessage>>() {
                    @Override
                    public List<MChatMessage> convert(List<MessageResponse> entry) {

                        // An empty response gives an empty list, which makes the doOnNext merge
                        // below skip all work, including the marker changes.
                        if (entry == null || entry.isEmpty()) {
                            return new ArrayList<MChatMessage>();
                        }

                        List<MChatMessage> body = new ArrayList<>(entry.size());
                        for (MessageResponse messageResponse : entry) {
                            MChatMessage message = messageResponse.toChatMessage();
                            body.add(message);
                        }

                        return body;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<MChatMessage>>() {
                    @Override
                    public void accept(List<MChatMessage> body) throws Exception {
                        if (body != null && !body.isEmpty()) {
                            // Walks the page from its last element to its first, matching each
                            // server message to a local row by message id.
                            for (int i = body.size() - 1; i >= 0; i--) {
                                MChatMessage message = body.get(i);
                                // A message that carries the remind-me flag is also marked OPENED
                                // before it is saved or compared.
                                if (message.isRemindMe()) {
                                    message.setRemindMe(true);
                                    message.setOpenState(MChatMessage.OPENED);
                                }
                                MChatMessage dbMessage = DBServiceRouter.get().getMessageService().getMessageByMessageId(message.getMessageId());

                                // A message with no local row is inserted exactly as converted
                                // from the server.
                                if (dbMessage == null) {
                                    DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
                                } else {

                                    // This branch handles a local row whose sequence is still 0,
                                    // so no server sequence has yet been written to it.
                                    if (dbMessage.getSequence() == 0) {

                                        //撤回消息
                                        if (dbMessage.isRecall()) {
                                            // The server copy takes the local row id and its
                                            // recall fields, so the save overwrites that row and
                                            // the local recall state survives the refresh.
                                            message.setId(dbMessage.getId());
                                            message.setRecall(true);
                                            message.setRecallUserId(dbMessage.getRecallUserId());
                                            message.setRecallUserName(dbMessage.getRecallUserName());
                                            DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
                                            continue;
                                        }

                                        // When the server copy's send state is SUCCESS, the local
                                        // row with sequence 0 is left as it is.
                                        if (message.getSendState() == MChatMessage.SUCCESS) {
                                            continue;
                                        }

                                        // Otherwise only the sequence, send state and read state
                                        // are copied onto the local row, keeping every other local
                                        // field.
                                        dbMessage.setSequence(message.getSequence());
                                        dbMessage.setSendState(MChatMessage.SUCCESS);
                                        dbMessage.setReadState(message.getReadState());
                                        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(dbMessage);
                                    } else {

                                        // A local row that already has the server's sequence is
                                        // skipped, which avoids a needless write.
                                        if (dbMessage.getSequence() == message.getSequence()) {
                                            continue;
                                        }

                                        dbMessage.setSequence(message.getSequence());
                                        dbMessage.setSendState(MChatMessage.SUCCESS);
                                        dbMessage.setReadState(message.getReadState());
                                        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(dbMessage);
                                    }
                                }
                            }

                            // For a forward load, the first marker in list order above the start
                            // sequence is the next gap. It is removed, and the conversation saved,
                            // only if some message in the page reached it. Example: markers [100,
                            // 500] with start 120 give minSequence 500; a page ending at 520
                            // removes 500, while a page ending at 300 changes nothing.
                            if (!isBefore) {
                                List<Long> stores;
                                stores = conversation.getMinSequences();
                                if (stores == null || stores.isEmpty()) {
                                    return;
                                }
                                // A value of 0 means no marker lies above the start sequence, so
                                // there is no gap to close and nothing is saved.
                                long minSequence = 0;
                                for (Long s : conversation.getMinSequences()) {
                                    if (s > sequence) {
                                        minSequence = s;
                                        break;
                                    }
                                }
                                if (minSequence <= 0) {
                                    return;
                                }
                                // the conversation is only saved when a gap marker was reached
                                boolean removed = false;
                                // Scans from the end of the page. One message at or above the
                                // marker is enough, and remove(Object) drops that single boxed
                                // value from the list.
                                for (int i = body.size() - 1; i >= 0; i--) {
                                    MChatMessage message = body.get(i);
                                    if(message.getSequence() >= minSequence) {
                                        conversation.getMinSequences().remove(minSequence);
                                        removed = true;
                                        break;
                                    }
                                }
                                if (!removed) {
                                    return;
                                }
                            } else {
                                // A backward load moves the marker: the start sequence is removed
                                // and the sequence of the page's first element is appended, and
                                // the next backward load starts from the last element of the list.
                                // The outer non-empty check makes body.get(0) safe.
                                conversation.getMinSequences().remove(sequence);
                                conversation.getMinSequences().add(body.get(0).getSequence());
                            }

                            // The conversation is saved only after a backward load or a forward
                            // load that closed a gap; every other path has returned already.
                            DBServiceRouter.get().getConversationService().saveConversation(conversation);
                        }
                    }
                });
    }


    @Override
    public Observable<List<MChatMessage>> loadMessages(MConversation conversation) {
        return null;
    }

    /**
     * The anchor is the last stored marker. With no markers, the smallest local sequence becomes
     * the anchor and is stored as the first marker, so the next call uses the marker path.
     */
    @Override
    public Observable<List<MChatMessage>> loadMessagesHistoryBefore(String chatId, long firstMessageTime) {
        MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(chatId);

        long sequence;
        List<Long> stores;
        stores = conversation.getMinSequences();
        if (stores != null && !stores.isEmpty()) {
            sequence = stores.get(stores.size() - 1);
        } else {
            sequence = DBServiceRouter.get().getMessageService().getMinSequenceByChat(chatId);
            // Long.MAX_VALUE from the minimum query is treated as "no local messages" and mapped
            // to 0.
            if (sequence == Long.MAX_VALUE) {
                sequence = 0;
            }

            if (sequence != 0) {
                if (stores == null) {
                    conversation.setMinSequences(new ArrayList<Long>());
                }
                conversation.getMinSequences().add(sequence);
                DBServiceRouter.get().getConversationService().saveConversation(conversation);
            }
        }

        // With sequence 0 there is nothing to anchor a server request on, so an empty list is
        // emitted and no request is made.
        if (sequence == 0) {
            List<MChatMessage> localHistory = new ArrayList<MChatMessage>(0);
            return new ObservableJust<>(localHistory);
        }

        final MChatMessage minDBMessage = DBServiceRouter.get().getMessageService().getMessageBySequence(sequence);
        if (minDBMessage == null) {
            List<MChatMessage> localHistory = new ArrayList<MChatMessage>(0);
            return new ObservableJust<>(localHistory);
        }
        // Counts local rows between the anchor's server time and firstMessageTime. More than 20
        // means the database can fill a page; otherwise the server is asked for history before the
        // anchor. Example: 35 local rows serve a local page, while 12 rows lead to
        // queryMessagesBefore.
        final long localMessageCount = DBServiceRouter.get().getMessageService().getMessageCountByBetweenTime(chatId, minDBMessage.getServerTime(), firstMessageTime);

        if (localMessageCount > 20) {
            List<MChatMessage> localHistory = DBServiceRouter.get().getMessageService().getMessageLimitBeforeTime(chatId, firstMessageTime);
            return Observable.just(localHistory);
        } else {
            return queryMessagesBefore(conversation, sequence, firstMessageTime);
        }
    }

    /**
     * Searches markers from index 1 onward for the first whose message is newer than
     * firstMessageTime; index 0 is never tested, so with zero or one marker the page always comes
     * from the database. Example: markers [a, b, c] where only c's message is newer give sequence
     * c.
     */
    @Override
    public Observable<List<MChatMessage>> loadMessagesHistoryAfter(String chatId, long firstMessageTime) {
        MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(chatId);

        boolean emptyRecord = true;
        long sequence = 0;
        List<Long> sequences = conversation.getMinSequences();
        if (sequences != null && !sequences.isEmpty()) {
            int size = sequences.size();
            if (size != 1) {
                for (int i = 1; i < size; i++) {
                    long minsequence = sequences.get(i);
                    MChatMessage message = DBServiceRouter.get().getMessageService().getMessageBySequence(minsequence);
                    if (message.getServerTime() > firstMessageTime) {
                        sequence = minsequence;
                        break;
                    }
                }
                emptyRecord = sequence == 0;
            }
        }

        if (emptyRecord) {
            return Observable.just(DBServiceRouter.get().getMessageService().getMessagePageSizeAfterTime(chatId, firstMessageTime));
        }
        MChatMessage afterMessage = DBServiceRouter.get().getMessageService().getMessageBySequence(sequence);
        // Counts local rows between firstMessageTime and the boundary message; more than 20 are
        // enough for a local page, so no request is made.
        long localMessageCount = DBServiceRouter.get().getMessageService().getMessageCountByBetweenTime(chatId, firstMessageTime, afterMessage.getServerTime());
        if(localMessageCount > 20) {
            return Observable.just(DBServiceRouter.get().getMessageService().getMessagePageSizeAfterTime(chatId, firstMessageTime));
        } else {
            // Otherwise the forward fetch starts from getMaxSequenceByChat for that boundary. On
            // error it falls back to local rows from firstMessageTime + 1 up to the boundary's
            // time, so the fallback range starts one unit after the anchor time.
            long maxSequenceByChat = DBServiceRouter.get().getMessageService().getMaxSequenceByChat(chatId, sequence);
            return queryMessagesAfter(conversation, maxSequenceByChat, firstMessageTime).onErrorReturn(new Function<Throwable, List<MChatMessage>>() {
                @Override
                public List<MChatMessage> apply(Throwable throwable) throws Exception {
                    return DBServiceRouter.get().getMessageService().getMessageBetweenTime(chatId, firstMessageTime + 1, afterMessage.getServerTime());
                }
            });
        }
    }

    /**
     * Builds one list around middleMessageTime from a before half and an after half, each chosen
     * the way the before and after loaders choose; an Ok flag set to true means that half is read
     * straight from the database.
     */
    @Override
    public Observable<List<MChatMessage>> loadMessagesHistoryMiddle(final String chatId, final long middleMessageTime) {
        MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(chatId);

        long beforeSequence = 0;
        boolean beforeOk;

        long afterSequence = 0;
        boolean afterOk;

        List<Long> sequences = conversation.getMinSequences();
        if (sequences != null && !sequences.isEmpty()) {
            int size = sequences.size();
            // The first marker from index 1 whose message is newer than the middle gives the after
            // boundary, and the marker just before it in the list gives the before boundary.
            // Example: markers [s0, s1, s2] with s1 newer give after = s1 and before = s0.
            for (int i = 1; i < size; i++) {
                long minsequence = sequences.get(i);
                MChatMessage message = DBServiceRouter.get().getMessageService().getMessageBySequence(minsequence);
                if (message.getServerTime() > middleMessageTime) {
                    afterSequence = minsequence;
                    beforeSequence = sequences.get(i - 1);
                    break;
                }
            }
            // When no such marker is found, afterSequence stays 0, the after half becomes local,
            // and the before boundary falls back to the last marker; the before half is always
            // checked against its boundary on this branch.
            afterOk = afterSequence == 0;
            beforeOk = false;
            beforeSequence = afterOk ? sequences.get(sequences.size() - 1) : beforeSequence;
        } else {
            // With no markers, the smallest local message becomes the first stored marker, and
            // both halves are read from the database.
            MChatMessage message = DBServiceRouter.get().getMessageService().getMinMessageByChat(chatId);
            if (message != null) {
                beforeSequence = message.getSequence();
                if (beforeSequence != 0) {
                    if (sequences == null) {
                        conversation.setMinSequences(new ArrayList<Long>());
                    }
                    conversation.getMinSequences().add(beforeSequence);
                    DBServiceRouter.get().getConversationService().saveConversation(conversation);
                }
            }
            beforeOk = true;
            afterOk = true;
        }

        Observable<List<MChatMessage>> beforeObservable;
        Observable<List<MChatMessage>> afterObservable;
        if (!beforeOk) {
            final MChatMessage minMessage = DBServiceRouter.get().getMessageService().getMessageBySequence(beforeSequence);
            // More than 20 local rows between the before boundary and the middle serve a local
            // page. Otherwise the server is asked, falling back on error to local rows from the
            // boundary's time to middleMessageTime - 1.
            final long beforeLocalMessageCount = DBServiceRouter.get().getMessageService().getMessageCountByBetweenTime(chatId, minMessage.getServerTime(), middleMessageTime);
            if (beforeLocalMessageCount > 20) {
                beforeObservable = Observable.just(DBServiceRouter.get().getMessageService().getMessageLimitBeforeTime(chatId, middleMessageTime));
            } else {
                beforeObservable = queryMessagesBefore(conversation, beforeSequence, middleMessageTime).onErrorReturn(new Function<Throwable, List<MChatMessage>>() {
                    @Override
                    public List<MChatMessage> apply(Throwable throwable) throws Exception {
                        return DBServiceRouter.get().getMessageService().getMessageBetweenTime(chatId, minMessage.getServerTime(), middleMessageTime - 1);
                    }
                });
            }
        } else {
            beforeObservable = Observable.just(DBServiceRouter.get().getMessageService().getMessageLimitBeforeTime(chatId, middleMessageTime));
        }

        if (!afterOk) {
            MChatMessage afterMessage = DBServiceRouter.get().getMessageService().getMessageBySequence(afterSequence);
            // The after half applies the same rule of more than 20 local rows; local after-pages
            // are read from middleMessageTime - 1, and a failed fetch is handled by a
            // MessageTimeQuery built from the chat id, middle time and boundary message.
            long afterLocalMessageCount = DBServiceRouter.get().getMessageService().getMessageCountByBetweenTime(chatId, middleMessageTime, afterMessage.getServerTime());
            if(afterLocalMessageCount > 20) {
                afterObservable = Observable.just(DBServiceRouter.get().getMessageService().getMessagePageSizeAfterTime(chatId, middleMessageTime - 1));
            } else {
                afterObservable = queryMessagesAfter(conversation, DBServiceRouter.get().getMessageService().getMaxSequenceByChat(chatId, afterSequence), middleMessageTime).onErrorReturn(new MessageTimeQuery(chatId, middleMessageTime, afterMessage));
            }
        } else {
            afterObservable = Observable.just(DBServiceRouter.get().getMessageService().getMessagePageSizeAfterTime(chatId, middleMessageTime - 1));
        }
        // zip waits for both halves, then appends the after list to the before list in place. The
        // result is ordered before then after, and it is the list object that the before half
        // emitted.
        return Observable.zip(beforeObservable, afterObservable, new BiFunction<List<MChatMessage>, List<MChatMessage>, List<MChatMessage>>() {
            @Override
            public List<MChatMessage> apply(List<MChatMessage> mChatMessages, List<MChatMessage> mChatMessages2) throws Exception {
                mChatMessages.addAll(mChatMessages2);
                return mChatMessages;
            }
        });
    }

    /**
     * Session history query: responses are converted and returned without touching the database or
     * the markers, and a null or empty response gives an empty list.
     */
    @Override
    public Observable<List<MChatMessage>> queryHistoryMsgBySession(SessionMsgHistoryReq req) {
        return APIService.getInstance().getImApi().queryHistoryMsgBySession(req)
                .subscribeOn(Schedulers.io())
                .map(new ResponseMapping<List<MessageResponse>, List<MChatMessage>>() {
                    @Override
                    public List<MChatMessage> convert(List<MessageResponse> entry) {
                        List<MChatMessage> messages = new ArrayList<>();
                        if (entry == null || entry.isEmpty()) {
                            return messages;
                        }

                        for (MessageResponse resp : entry) {
                            messages.add(resp.toChatMessage());
                        }

                        return messages;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * At least one message is needed, since messages[0] is read. The conversation and the nickname
     * shown as recaller come from the first message's chat only, and the nickname falls back to
     * the IM user id when the conversation has none.
     */
    @Override
    public Observable<JSONObject> recallMessage(@NonNull final MChatMessage... messages) {

        boolean isChatService = false;
        RevertMessageReq.RevertMessageInfo[] revertMessageInfoArray = new RevertMessageReq.RevertMessageInfo[messages.length];

        MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(messages[0].getChatId());
        String imUserId = Config.userSettings().getImUserId();
        String nickname;
        if (TextUtils.isEmpty(conversation.getNickname())) {
            nickname = Config.userSettings().getImUserId();
        } else {
            nickname = conversation.getNickname();
        }

        int index = 0;
        MChatMessage csMsg = null;
        // Once any message has a VIRTUALGROUP sender or receiver type, isChatService stays true.
        // Every later message is then assigned to csMsg rather than to the array, so the
        // recallCSMessage body carries only the last such message.
        for (MChatMessage message : messages) {
            if (message.getFromUserType() == UserType.VIRTUALGROUP || message.getToUserType() == UserType.VIRTUALGROUP) {
                isChatService = true;
            }

            if (isChatService) {
                csMsg = message;
            } else {
                revertMessageInfoArray[index] = new RevertMessageReq.RevertMessageInfo(message.getFromId(),
                        message.getTo(),
                        imUserId,
                        nickname,
                        message.getMessageId(),
                        message.getSequence());
                index++;
            }
        }

        Observable<JSONObject> observable;
        // Runs only when a mapped response is emitted. It marks every message passed in as
        // recalled by the current user, with the chosen nickname, and saves each one.
        Consumer<JSONObject> onNext = new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject jsonResult) throws Exception {
                for (MChatMessage message : messages) {
                    message.setRecall(true);
                    message.setRecallUserId(Config.userSettings().getImUserId());
                    message.setRecallUserName(nickname);
                    DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
                }
            }
        };
        if (isChatService) {
            // The request body nests a single undoMsg object holding fromId, toId, name, msgId and
            // seq.
            JSONObject body = new JSONObject();
            if (csMsg != null) {
                JSONObject undoMsg = new JSONObject();
                undoMsg.put("fromId", csMsg.getFromId());
                undoMsg.put("toId", csMsg.getTo());
                undoMsg.put("name", nickname);
                undoMsg.put("msgId", csMsg.getMessageId());
                undoMsg.put("seq", csMsg.getSequence());
                body.put("undoMsg", undoMsg);
            }
            observable = APIService.getInstance().getImApi().recallCSMessage(body)
                    .subscribeOn(Schedulers.io())
                    .map(JSONMapping.INSTANCE)
                    .subscribeOn(AndroidSchedulers.mainThread());

        } else {
            RevertMessageReq messageReq = new RevertMessageReq(revertMessageInfoArray);
            observable = APIService.getInstance().getImApi().recallMessage(messageReq)
                    .subscribeOn(Schedulers.io())
                    .map(JSONMapping.INSTANCE)
                    .subscribeOn(AndroidSchedulers.mainThread());
        }

        // Placing doOnNext after the map means the local recall state is written only after the
        // server response has been mapped, and subscribers receive it on the main thread.
        return observable
                .doOnNext(onNext)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs a forward loadHistory so the server page is merged into the database. It then ignores
     * the returned list and re-reads the page after firstMessageTime from the database, so callers
     * see the merged local state.
     */
    @Override
    public Observable<List<MChatMessage>> queryMessagesAfter(MConversation mConversation, long sequence, final long firstMessageTime) {

        return loadHistory(mConversation, sequence, false)
                .map(new Function<List<MChatMessage>, List<MChatMessage>>() {
                    @Override
                    public List<MChatMessage> apply(List<MChatMessage> mChatMessages) throws Exception {
                        return DBServiceRouter.get().getMessageService().getMessagePageSizeAfterTime(mConversation.getChatId(), firstMessageTime);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Backward counterpart: loadHistory saves the server page, then the page before
     * firstMessageTime is read from the database. No observeOn is added, so the read runs where
     * loadHistory delivers, the main thread.
     */
    @Override
    public Observable<List<MChatMessage>> queryMessagesBefore(final MConversation mConversation, long sequence, final long firstMessageTime) {
        return loadHistory(mConversation, sequence, true)
                .map(new Function<List<MChatMessage>, List<MChatMessage>>() {
                    @Override
                    public List<MChatMessage> apply(List<MChatMessage> mChatMessages) throws Exception {
                        return DBServiceRouter.get().getMessageService().getMessageLimitBeforeTime(mConversation.getChatId(), firstMessageTime);
                    }
                });
    }

    /**
     * Without a client, the caller's callback is told of the failure at once and false is
     * returned. Otherwise the result is whatever client.sendSubmit returns, and the send state is
     * updated later from the callback.
     */
    @Override
    public boolean sendMessage(IClient client, final MChatMessage message, final boolean resend, final OnSendMessageCallback callback) {
        IMLogger.i(TAG, "--> sendChatMessage,resend:" + resend + ",message:" + message.toString());

        if (client == null) {
            if (callback != null) {
                callback.onFailed(new IMException("发送失败，请检查网络连接！"));
            }
            return false;
        }

        String payload = serializer.serializeMessage(message);

        // The packet id is the message's submit id and dup marks a resend. Message type and target
        // user type are mapped from the message's integer codes with forNumber, and isatall is
        // true only for TYPE_ALT_ALL.
        Packet.Submit.Builder submit = Packet.Submit.newBuilder()
                .setId(message.getSubmitId())
                .setDup(resend)
                .setTo(message.getToId())
                .setPayload(ByteString.copyFromUtf8(payload))
                .setMsgType(Packet.MsgType.forNumber(message.getMsgType()))
                .setIsatall(message.getContentType() == ContentType.TYPE_ALT_ALL)
                .setToType(Packet.UserType.forNumber(message.getToUserType()));

        // Only TYPE_ALT messages list individual mention targets, taken from AltBody.remindList;
        // an absent body adds none.
        if (message.getContentType() == ContentType.TYPE_ALT) {
            AltBody altBody = message.getBodyOf(AltBody.class);
            if (altBody != null) {
                submit.addAllAts(altBody.remindList);
            }
        }

        // Each outcome first stores the new send state, FAILED for failure or timeout and SUCCESS
        // for a response, and then forwards to the caller's callback if one was given.
        return client.sendSubmit(submit.build(), message, new OnSendMessageCallback() {
            @Override
            public void onFailed(IMException exception) {
                MessageServiceImpl.this.setMessageStatus(message, MChatMessage.FAILED);

                if (callback != null) {
                    callback.onFailed(exception);
                }
            }

            @Override
            public void onResponse(GeneratedMessageLite<?, ?> response) {
                MessageServiceImpl.this.setMessageStatus(message, MChatMessage.SUCCESS);
                if (callback != null) {
                    callback.onResponse(response);
                }
            }

            @Override
            public void onTimeout() {
                MessageServiceImpl.this.setMessageStatus(message, MChatMessage.FAILED);

                if (callback != null) {
                    callback.onTimeout();
                }
            }
        });
    }

    /**
     * Sets the state on the object passed in and saves it. Any exception from the save is logged
     * and swallowed, so the send callbacks still reach the caller.
     */
    public void setMessageStatus(MChatMessage message, int status) {
        IMLogger.i(TAG, TextBuilders.newBuilderStr("setMessageStatus,type:").append(message.getContentType()).append(",status:").append(status).toString());
        try {
            message.setSendState(status);
            DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
        } catch (Exception e) {
            IMLogger.e(TAG, "setMessageStatus,status：" + status, e);
        }
    }

    /**
     * Notifies the server that the user is typing to toId; the response is mapped to a Boolean on
     * the main thread.
     */
    @Override
    public Observable<Boolean> sendInputtingMessage(String toId) {

        SendInputtingMsgReq req = new SendInputtingMsgReq(toId);

        return APIService.getInstance().getImApi().sendInputtingMsg(req).subscribeOn(Schedulers.io())
                .map(new SimpleResponseMapping<>()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Saves the message directly, with no network call and no change to its send state.
     */
    @Override
    public void updateMessage(MChatMessage message) {
        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
    }

    /**
     * Picks the upload type and local path from the message body. When the stored path is empty,
     * it is rebuilt from the app's image or audio directory plus the body's filename; for example,
     * filename a.jpg becomes the image directory path followed by /a.jpg. Other content types pass
     * -1 and an empty path.
     */
    @Override
    public Observable<JSONObject> uploadMessageAttachment(MChatMessage message) {
        int fileType = -1;
        String filePath = "";
        if (message.getContentType() == ContentType.TYPE_IMAGE) {
            fileType = FILE_TYPE_IMAGE;

            ImageBody imageBody = message.getBodyOf(ImageBody.class);
            filePath = imageBody.filePath;
            if (TextUtils.isEmpty(filePath)) {
                filePath = FileUtils.getImageDir(IMContext.get().getContext()).getAbsolutePath() + File.separator + imageBody.filename;
            }
        } else if (message.getContentType() == ContentType.TYPE_AUDIO) {
            fileType = FILE_TYPE_AUDIO;

            AudioBody audioBody = message.getBodyOf(AudioBody.class);
            filePath = audioBody.filePath;
            if(TextUtils.isEmpty(filePath)) {
                filePath = FileUtils.getAudioDir(IMContext.get().getContext()).getAbsolutePath() + File.separator + audioBody.filename;
            }
        }

        return IMService.get().getIMSdkService().uploadFile(fileType, filePath);
    }
}
