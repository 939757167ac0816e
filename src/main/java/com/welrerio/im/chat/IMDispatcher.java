/*
 * Decodes raw IM protocol frames by head type into protobuf messages and routes them, one at a
 * time on a single worker loop, to client callbacks, a sync handler, an action dispatcher and
 * per-content-type message handlers. add parses bytes and enqueues a MessagePacket, and run,
 * submitted by start onto the shared thread pool, takes packets in arrival order and calls the
 * matching on* method. Submit acks and deliveries get their IMessage attached and go to the normal
 * chat handler, while onMessage invokes, by reflection, the method that registerHandler recorded
 * for the message's content type. Client, listener and factories are set through chained setters
 * before start, and close stops the loop, the handlers and the pool.
 */
package com.welrerio.im.chat;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.chat.protocol.AbsMessageHandler;
import com.welrerio.im.chat.protocol.IAction;
import com.welrerio.im.chat.protocol.IActionDispatcher;
import com.welrerio.im.chat.protocol.IChatMsgHandler;
import com.welrerio.im.chat.protocol.IDispatcher;
import com.welrerio.im.chat.protocol.IMessage;
import com.welrerio.im.chat.protocol.ISyncMessageHandler;
import com.welrerio.im.chat.protocol.annotations.IMMessage;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IPacket;
import com.welrerio.im.core.protocol.Packet;
import com.welrerio.im.core.protocol.router.IMSendIdRouter;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.lang.reflect.Method;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Route("/im/chat/dispatcher")
@Export
public class IMDispatcher implements IDispatcher {

    private static final String TAG = "IMDispatcher";

    /**
     * Runs on the run loop for SUBMITACK packets and matches the ack to the packet still held in
     * the sender's sending map, keyed by the id the router derives from the SUBMIT head type and
     * the ack.
     */
    public void onSubmitAck(MessagePacket messagePacket) {
        IMLogger.i(TAG, "onSubmitAck...");
        Packet.SubmitAck ack = (Packet.SubmitAck) messagePacket.getData();
        // Server time is updated before the lookup, so even an ack with no matching packet adjusts
        // the client clock.
        imClient.setServerTime(ack.getTimestamp());
        //取出对应的消息，触发对应的接口
        String sendId = IMSendIdRouter.get().getId(Packet.HeadType.SUBMIT.getNumber(), ack);
        IPacket iPacket = imClient.getSender().getSending().get(sendId);
        if (null == iPacket) {
            IMLogger.e(TAG, "onSubmitAck,message not found");
            return;
        }
        // The pending packet's tag is expected to hold the IMessage that was sent; the cast fails
        // for any other tag type.
        messagePacket.setMessage((IMessage) iPacket.getTag());
        addToQueue(messagePacket);
    }

    private IClient imClient;

    /**
     * Pairs a registered handler instance with the annotated method to call on it for one content
     * type.
     */
    public static class MsgType2Handler {
        private AbsMessageHandler handler;
        private Method method;

        public MsgType2Handler(AbsMessageHandler handler, Method method) {
            this.handler = handler;
            this.method = method;
        }

        public AbsMessageHandler getHandler() {
            return handler;
        }

        public Method getMethod() {
            return method;
        }
    }

    private Listener listener;
    private Future<?> future;
    private IChatMsgHandler normalHandler;
    private ISyncMessageHandler syncMessageHandler;
    private IActionDispatcher actionDispatcher;

    private IChatMsgHandler.Factory normalHandlerFactory;
    private ISyncMessageHandler.Factory syncMessageHandlerFactory;
    private IActionDispatcher.Factory actionDispatcherFactory;


    /**
     * Content type to handler method, filled by registerHandler; one entry per content type, and
     * the first registration wins.
     */
    private ArrayMap<Integer, MsgType2Handler> contentType2handler = new ArrayMap<>();
    /**
     * Filled by add from the receiving side and drained only by run, which blocks on take when it
     * is empty.
     */
    public LinkedBlockingQueue<MessagePacket> queue = new LinkedBlockingQueue<>();
    /**
     * Checked by run before each take; close sets it so the loop stops after the interrupt wakes
     * it.
     */
    private boolean isExit = false;
    /**
     * The work queue is unbounded, so tasks beyond the ten core threads wait in the queue rather
     * than starting extra threads; the run loop, the normal handler and the sync handler all run
     * here.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(10, 30, 30,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    @Override
    public void add(int type, byte[] bytes) {
        // forNumber returns null for a number outside the enum, so unknown types are logged and
        // dropped before any parsing.
        Packet.HeadType headType = Packet.HeadType.forNumber(type);
        if (headType == null) {
            IMLogger.e(TAG, " <= add, not support message type：" + type);
            return;
        }
        IMLogger.i(TAG, new StringBuilder(" <= add, type：").append(headType.name()).toString());
        try {
            // Head types without a case here, such as PINGRESP or CONNECTCFM, are still queued
            // with null data; run handles those without reading the data.
            GeneratedMessageLite<?, ?> data = null;
            switch (headType) {
                case CONNACK:
                    data = Packet.ConnectACK.parseFrom(bytes);
                    break;
                case SUBMITACK:
                    data = Packet.SubmitAck.parseFrom(bytes);
                    break;
                case SYNC:
                    data = Packet.Sync.parseFrom(bytes);
                    break;
                case DELIVER:
                    data = Packet.Deliver.parseFrom(bytes);
                    break;
                case ACTION:
                    data = Packet.Action.parseFrom(bytes);
                    break;
                case ACTIONACK:
                    data = Packet.ActionAck.parseFrom(bytes);
                    break;
            }
            queue.add(new MessagePacket(headType, data));
        } catch (InvalidProtocolBufferException e) {
            // On a parse failure the frame is dropped and its length and hex dump are logged; null
            // bytes are reported as size 0 with an empty dump.
            int size = 0;
            String sDataStr = "";
            if (bytes != null) {
                size = bytes.length;
                sDataStr = getDataStr(bytes);
            }
            IMLogger.e(TAG, "add,failed!", new IMException(new StringBuilder("数据解析异常：")
                    .append(e.getMessage()).append(", type：").append(type)
                    .append(", size：").append(size).append("，data：").append(sDataStr).toString(), e));
        } catch (Exception e) {
            IMLogger.e(TAG, "add,failed!", e);
        }
    }

    /**
     * Renders each byte as two uppercase hex digits followed by a space; for example bytes 0x0A
     * and -1 give "0A FF ", since the formatter treats a negative byte as unsigned.
     */
    private String getDataStr(byte[] bytes) {
        String sDataStr = "";
        if (bytes != null) {
            StringBuilder sbData = new StringBuilder();
            for (byte b : bytes) {
                sbData.append(String.format("%02X", b));
                sbData.append(" ");
            }
            sDataStr = sbData.toString();
        }
        return sDataStr;
    }


    /**
     * Hands the packet to the normal chat handler rather than to queue, so start must have created
     * normalHandler first.
     */
    public void addToQueue(MessagePacket packet) {
        normalHandler.add(packet);
    }


    @Override
    public void close() {
        IMLogger.i(TAG, "close");
        try {
            // The flag is set before cancelling so that the interrupt sent by cancel(true) to
            // run's blocking take ends the loop instead of it taking again.
            isExit = true;
            if (future != null) {
                future.cancel(true);
                future = null;
            }
            if (normalHandler != null) {
                normalHandler.close();
                normalHandler = null;
            }
            if (syncMessageHandler != null) {
                syncMessageHandler.close();
                syncMessageHandler = null;
            }
            // shutdownNow interrupts every pool thread, then waits up to three seconds; an
            // interruption of that wait is only printed.
            executor.shutdownNow();
            executor.awaitTermination(3, TimeUnit.SECONDS);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IClient getClient() {
        return imClient;
    }

    @Override
    public void init(Bundle options) {

    }

    /**
     * Converts the packet through the listener, which must be set, and creates the action
     * dispatcher lazily on the first action if a factory exists.
     */
    public void onAction(Packet.Action action) {
        IMLogger.i(TAG, "onAction...");
        IAction imAction = listener.deserializeAction(action);
        if (null == actionDispatcher) {
            if (null != actionDispatcherFactory) {
                actionDispatcher = actionDispatcherFactory.create(this);
            } else {
                IMLogger.w(TAG, "actionDispatcherFactory is null");
            }
        }
        if (null != actionDispatcher) {
            actionDispatcher.process(imAction);
        }
        // The client callback is made whether or not a dispatcher processed the action, with the
        // payload decoded as UTF-8 text.
        imClient.notifyActionCallback(action.getId(), action.getDup(), action.getBusinessID(), action.getPayload().toStringUtf8());
    }

    public void onActionAck(Packet.ActionAck actionAck) {
        IMLogger.i(TAG, "onActionAck...");
        imClient.onAck(Packet.HeadType.ACTION, actionAck);
    }

    public void onConnectAck(Packet.ConnectACK connectACK) {
        IMLogger.i(TAG, "onConnectAck");
        imClient.setServerTime(connectACK.getTimestamp());
        String uid = connectACK.getUid();
        Packet.ConnAckCode ackCode = connectACK.getAckCode();
        if (null != listener) {
            listener.onConnectAck(uid, ackCode);
        }
        // When the client rejects the connect ack, the dispatcher thread sleeps three seconds, so
        // every packet queued behind it waits too.
        if (!imClient.onConnectAck(uid, ackCode)) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void onConnectCFM() {
        IMLogger.i(TAG, "onConnectCFM");
        if (null != syncMessageHandler) {
            syncMessageHandler.cfm();
        }
    }

    /**
     * Acks the delivery to the server before deserializing, so a message that then fails to
     * convert has still been acknowledged; any exception drops the packet after logging.
     */
    public void onDeliver(MessagePacket packet) {
        IMLogger.i(TAG, "onDeliver...");
        try {
            Packet.Deliver notify = (Packet.Deliver) packet.getData();
            imClient.sendDeliverAck(notify);
            imClient.setServerTime(notify.getTimestamp());
            packet.setMessage(listener.deserializeMessage(notify));
            addToQueue(packet);
        } catch (Exception e) {
            IMLogger.e(TAG, "onDeliver", e);
        }
    }

    @Override
    public boolean onMessage(IMessage message, boolean isHistoryMsg) {
        if (null != listener) {
            listener.onMessage(message, isHistoryMsg);
        }
        MsgType2Handler msgType2Handler = contentType2handler.get(message.getContentType());
        if (msgType2Handler == null) {
            if (null != listener) {
                listener.onNotFound(message, isHistoryMsg);
            }
            return false;
        }
        try {
            // Exceptions thrown inside the handler arrive wrapped by reflection and are logged
            // here, giving false.
            msgType2Handler.getMethod().invoke(msgType2Handler.getHandler(), message, isHistoryMsg);
            return true;
        } catch (Exception e) {
            IMLogger.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    public void onPingAck() {
        IMLogger.i(TAG, "onPingAck...");
        imClient.onAck(Packet.HeadType.PINGREQ, null);
    }

    @Override
    public IDispatcher registerHandler(AbsMessageHandler handler) {
        // The handler gets whichever client is set at this moment, so setClient must come before
        // registration.
        handler.setClient(imClient);
        Class<?> cls = handler.getClass();
        for (Method method : cls.getDeclaredMethods()) {
            IMMessage imMessage = method.getAnnotation(IMMessage.class);
            if (null != imMessage) {
                IMLogger.i(TAG, cls.getSimpleName() + "  ->  " + method.getName());
                Class<?>[] parameterTypes = method.getParameterTypes();
                // Accepted shape is exactly (an IMessage type or subtype, primitive boolean); a
                // method taking (IMessage, Boolean) or three parameters is logged and skipped.
                if (parameterTypes.length != 2 || !IMessage.class.isAssignableFrom(parameterTypes[0])
                        || parameterTypes[1] != boolean.class) {
                    IMLogger.e(TAG, new StringBuilder("cls: ").append(cls.getSimpleName())
                            .append(", Method：").append(method.getName()).append(", 参数不匹配").toString());
                    continue;
                }
                int[] contentTypes = imMessage.contentType();
                if (contentTypes.length == 0) {
                    IMLogger.e(TAG, new StringBuilder("cls:").append(cls.getSimpleName())
                            .append(",Method:").append(method.getName()).append(",@IMMessage未指定ContentType").toString());
                    continue;
                }
                //注册消息处理
                for (int contentType : contentTypes) {
                    // A content type already taken by an earlier handler keeps that handler; for
                    // contentType {1, 2} with 1 taken, only 2 is added.
                    if (contentType2handler.containsKey(contentType)) {
                        IMLogger.e(TAG, "消息类型 \"" + contentType + "\" 已注册");
                        continue;
                    }
                    contentType2handler.put(contentType, new MsgType2Handler(handler, method));
                }
            }
        }
        return this;
    }

    @Override
    public void run() {
        IMLogger.i(TAG, "run...");
        while (!isExit) {
            try {
                MessagePacket item = queue.take();
                switch (item.getHeadType()) {
                    case CONNACK:
                        onConnectAck((Packet.ConnectACK) item.getData());
                        break;
                    case PINGRESP:
                        onPingAck();
                        break;
                    case SUBMITACK:
                        onSubmitAck(item);
                        break;
                    case DELIVER:
                        onDeliver(item);
                        break;
                    case SYNC:
                        onSync((Packet.Sync) item.getData());
                        break;
                    case CONNECTCFM:
                        onConnectCFM();
                        break;
                    case ACTION:
                        onAction((Packet.Action) item.getData());
                        break;
                    case ACTIONACK:
                        onActionAck((Packet.ActionAck) item.getData());
                        break;
                    default:
                        IMLogger.e(TAG, "错误：检测到未处理的消息类型 type=" + item.getHeadType().name());
                        break;
                }
            } catch (InterruptedException e) {
                IMLogger.e(TAG, "Interrupted!");
            } catch (Exception e) {
                IMLogger.e(TAG, "onReceived error!", e);
            }
        }
    }

    @Override
    public IDispatcher setActionDispatcherFactory(IActionDispatcher.Factory factory) {
        this.actionDispatcherFactory = factory;
        return this;
    }

    @Override
    public IDispatcher setClient(IClient imClient) {
        this.imClient = imClient;
        return this;
    }

    @Override
    public IDispatcher setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public IDispatcher setNormalHandlerFactory(IChatMsgHandler.Factory factory) {
        this.normalHandlerFactory = factory;
        return this;
    }

    @Override
    public IDispatcher setSyncMessageHandlerFactory(ISyncMessageHandler.Factory factory) {
        this.syncMessageHandlerFactory = factory;
        return this;
    }

    @Override
    public void start() {
        IMLogger.i(TAG, "start");
        isExit = false;
        future = executor.submit(this);
        if (null != normalHandlerFactory) {
            normalHandler = normalHandlerFactory.create(this);
            executor.submit(normalHandler);
        }
        if (null != syncMessageHandlerFactory) {
            syncMessageHandler = syncMessageHandlerFactory.create(this);
            syncMessageHandler.setHandler(this);
            syncMessageHandler.start(executor);
        }
    }

    /**
     * Acks the sync to the server even when no sync handler exists, then passes it on for
     * processing.
     */
    public void onSync(Packet.Sync sync) {
        IMLogger.i(TAG, "onSync");
        imClient.sendSyncAck(sync);
        if (null != syncMessageHandler) {
            syncMessageHandler.addSync(sync);
        }
    }

}
