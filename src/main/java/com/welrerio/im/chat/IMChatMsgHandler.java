/*
 * Takes message packets from an unbounded queue on the thread that calls run and handles them one
 * at a time: submit acks update the sent message, and deliver packets go through in-order
 * delivery. Order is kept per peer by comparing each message's sequence with the maximum that the
 * callback stores. A message one past that maximum is saved as the new maximum and dispatched, and
 * then any parked message with the next sequence follows. Messages further ahead wait in a static
 * map shared by every instance. setCallback and init(IDispatcher) must be called before packets
 * arrive, because both objects are used without null checks.
 */
package com.welrerio.im.chat;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.chat.protocol.IChatMsgHandler;
import com.welrerio.im.chat.protocol.IDispatcher;
import com.welrerio.im.chat.protocol.IMessage;
import com.welrerio.im.chat.protocol.IMessagePacket;
import com.welrerio.im.core.protocol.ExtMsg;
import com.welrerio.im.core.protocol.Packet;
import com.welrerio.im.utils.Utils;
import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 消息异步分发类
 *
 * @Description: IM message handler
 */
@Route("/im/chat/handler/ChatMsgHandler")
@Export
public class IMChatMsgHandler implements IChatMsgHandler {
    /**
     * Holds messages that arrived ahead of a gap, keyed by callback.getMessageKey(peer, sequence);
     * put and remove are overridden only to log, and the count in the put log assumes a new key.
     */
    private static Map<String, IMessage> missedMessages = new ConcurrentHashMap<String, IMessage>() {
        @Override
        @Nullable
        public IMessage put(@NonNull String key, @NonNull IMessage value) {
            IMLogger.e("missedMessages", "checkMissPacket,[miss] put,key:" + key + ",count:" + (missedMessages.size() + 1));
            return super.put(key, value);
        }

        @Override
        public IMessage remove(@NonNull Object key) {
            IMessage remove = super.remove(key);
            if (remove != null) {
                IMLogger.e("missedMessages", "checkMissPacket,[miss] remove,key:" + key + ",count:" + missedMessages.size());
            }
            return remove;
        }
    };
    private        String                 TAG              = "IMChatMsgHandler";
    /**
     * Unbounded, so add never blocks; it is drained only by run.
     */
    private        LinkedBlockingQueue<IMessagePacket> queue            = new LinkedBlockingQueue<>();

    private Callback callback;
    /**
     * While true, the next message is accepted whatever its gap. It is reset to true by both run
     * and close, so the first message after a restart sets the baseline.
     */
    private volatile boolean isFirstFromServer = true;
    private IDispatcher dispatcher;
    /**
     * Exit flag checked once per loop pass in run; close sets it.
     */
    private volatile boolean isExist = false;

    /**
     * 根据sequence判断是否丢包。
     * 与最大sequence相差1、首次收到服务器消息或尚无最大sequence时，保存sequence并分发消息，
     * 然后继续处理丢包列表中的下一条消息；否则存到丢包列表中
     *
     * @param message message
     * @param peer    peer
     */
    private void checkMissPacket(final IMessage message, String peer) {
        // A message with sequence 0 is neither dispatched nor parked.
        if (message.getSequence() == 0) {
            IMLogger.e(TAG, "checkMissPacket,sequence = 0");
            return;
        }
        long serverSequence = callback.getMaxSequence(message, peer);
        final long currentSequence = message.getSequence();
        final long ts = message.getServerTime();
        // Example with a stored maximum of 10: sequence 11 gives 1 and is accepted, 13 gives 3 and
        // is parked, 10 gives 0 and is ignored, and 9 gives -1 and is dropped unless it is the
        // first message.
        long dif = currentSequence - serverSequence;
        IMLogger.i(TAG, "checkMissPacket, chatTo = " + peer + ", 当前序号 = " + currentSequence + ", 最大序号 = " + serverSequence + ", 差值 = " + dif + ", isFirst = " + isFirstFromServer);
        if (dif == 0) {
            IMLogger.e(TAG, "checkMissPacket, delta = 0");
            return;
        }
        // The first message is accepted even with a negative difference, and its sequence then
        // replaces the stored maximum.
        if (dif == 1 || isFirstFromServer || serverSequence == 0) {
            if (isFirstFromServer) {
                isFirstFromServer = false;
            }
            if (callback != null) {
                callback.saveMaxSequence(peer, currentSequence, ts);
            }
            message.setRemindMe(message.isRemindMe());
            try {
                if (null != callback) {
                    // Errors from this hook are logged so the message is still dispatched.
                    callback.handlerMessageBefore(message);
                }
            } catch (Exception e) {
                IMLogger.e(TAG, "checkMissPacket, handlerMessageBefore error...", e);
            }
            // Outgoing messages advance the stored maximum and continue the chain, but they are
            // not passed to the dispatcher.
            if (!message.isOut() && dispatcher != null) {
                dispatcher.onMessage(message, false);
            }

            // After 11 is accepted, the key for 12 is looked up; if it is parked, it is removed
            // and handled by recursion, which then looks for 13. Recursion depth grows with the
            // length of the parked run.
            String missKey = callback.getMessageKey(peer, currentSequence + 1);
            try {
                IMessage remove = missedMessages.remove(missKey);
                if (remove != null) {
                    IMLogger.e(TAG, "checkMissPacket, continue->next:message -->miss key:" + missKey);
                    checkMissPacket(remove, peer);
                }
            } catch (Exception e) {
                IMLogger.e(TAG, "checkMissPacket, failed", e);
            }
        } else if (dif > 1) {
            // Gaps larger than one are parked here; sequences below the stored maximum are dropped.
            String key = callback.getMessageKey(peer, currentSequence);
            missedMessages.put(key, message);
        }
    }

    /**
     * 根据sequence进行顺序分发收到的消息
     *
     * @param action message action
     */
    private void onDeliver(IMessagePacket action) {

        long start = System.currentTimeMillis();
        IMLogger.i(TAG, "onDeliver, message: " + action.getMessage().toString());
        try {
            // Lets the callback drop a deliver before any sequence bookkeeping.
            if (callback.ignoreDeliver(action.getMessage())) {
                IMLogger.e(TAG, "onDeliver, 不处理的消息...，被丢弃");
                return;
            }
            // The peer used for sequence tracking is the message's to field.
            checkMissPacket(action.getMessage(), action.getMessage().getTo());
        } catch (Exception e) {
            IMLogger.e(TAG, "onDeliver,error...", e);
        } finally {
            IMLogger.d(TAG, "onDeliver, process times:" + (System.currentTimeMillis() - start) + "ms");
        }
    }

    /**
     * 处理发送消息的ACK：更新消息的发送状态并通知回调，最后把ACK交给客户端
     *
     * @param msg      msg
     */
    private void onSubmitAck(IMessagePacket msg) {
        // The cast relies on run calling this only for SUBMITACK packets.
        Packet.SubmitAck ack = (Packet.SubmitAck) msg.getData();
        IMessage message = msg.getMessage();
        ExtMsg      ext = null;
        try {
            // An ack is treated as a duplicate when its sequence equals a nonzero stored maximum;
            // the finally block still forwards it to the client.
            if (callback.getMaxSequence(message, message.getTo()) != 0 && ack.getSequence() == callback.getMaxSequence(message, message.getTo())) {
                IMLogger.e(TAG, "收到重复的ACK消息，SEQ：" + ack.getSequence());
                return;
            }
            String jsonExt = ack.getExtMsg();
            // Non-empty extension JSON means the send failed; on failure the message keeps its own
            // sequence rather than the ack's.
            if (!TextUtils.isEmpty(jsonExt)) {
                Gson gson = new Gson();
                ext = gson.fromJson(jsonExt, ExtMsg.class);
                IMLogger.e(TAG, "onSubmitAck, send failed, code:" + ext.code + "，desc：" + ext.description);
                message.setSendState(MChatMessage.FAILED);
                message.setErrorCode(ext.code);
                message.setErrorDesc(ext.description);
                if (callback != null) {
                    callback.onSubmitAckFailed(message);
                }

            } else {
                message.setSequence(ack.getSequence());
                message.setServerTime(ack.getTimestamp());
                message.setSessionID(Utils.valueOfUnsignedLong(ack.getSessionid()));
                message.setSendState(MChatMessage.SUCCESS);
                IMLogger.i(TAG, "onSubmitAck，send success! body:" + message.getBody());
                if (callback != null) {
                    callback.onSubmitAckSuccess(message);
                }
            }

            // Runs in both branches. On success, the ack's sequence feeds the same gap check as a
            // received message.
            checkMissPacket(message, message.getTo());
        } finally {
            // In finally, so the client is told about the ack even after a duplicate return or an
            // exception; ext stays null on success.
            if (ack != null && dispatcher.getClient() != null) {
                dispatcher.getClient().onAck(Packet.HeadType.SUBMIT, ack, ext);
            }
        }
    }

    @Override
    public IChatMsgHandler init(IDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        return this;
    }

    @Override
    public IChatMsgHandler add(IMessagePacket msg) {
        queue.add(msg);
        return this;
    }

    @Override
    public void close() {
        isExist = true;
        isFirstFromServer = true;
        missedMessages.clear();
    }

    @Override
    public void init(Bundle args) {

    }

    @Override
    public void run() {
        IMLogger.e(TAG, "run...");
        isExist = false;
        isFirstFromServer = true;
        while (!isExist) {
            try {
                IMessagePacket msg = queue.take();
                // Packets with any other head type are taken off the queue and ignored.
                if (msg.getHeadType() == Packet.HeadType.SUBMITACK) {
                    this.onSubmitAck(msg);
                } else if (msg.getHeadType() == Packet.HeadType.DELIVER) {
                    this.onDeliver(msg);
                }

            } catch (InterruptedException e) {
                // An interrupt ends the loop only if close has already set the exit flag.
                IMLogger.e(TAG, "Interrupted!");
            } catch (Exception e) {
                IMLogger.e(TAG, "run error!", e);
            }
        }
        IMLogger.e(TAG, "run, exit!...");
    }

    @Override
    public IChatMsgHandler setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }
}
