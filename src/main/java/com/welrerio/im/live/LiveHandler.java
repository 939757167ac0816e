/*
 * Decodes incoming protocol frames into protobuf messages and dispatches them on a dedicated
 * worker thread. add() runs on the caller's thread: it maps the raw type number to a HeadType,
 * parses the body for the types that carry one, and queues an IMMessage. run() takes messages from
 * that queue in arrival order and routes each by its type number to a handler that reports acks to
 * the IClient or hands data to the IMMessageListener. start() must be called before anything is
 * dispatched, and close() stops the worker.
 */
package com.welrerio.im.live;

import android.text.TextUtils;

import app.helper.TextBuilders;

import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.core.protocol.ExtMsg;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IMessageHandler;
import com.welrerio.im.core.protocol.Packet;
import com.welrerio.im.core.protocol.Packet.ActionAck;
import com.welrerio.im.core.protocol.Packet.ConnAckCode;
import com.welrerio.im.core.protocol.Packet.CrConnectACK;
import com.welrerio.im.core.protocol.Packet.CrDeliver;
import com.welrerio.im.core.protocol.Packet.CrSubmitAck;
import com.welrerio.im.core.protocol.Packet.HeadType;
import com.welrerio.im.live.message.receiver.Action;
import com.welrerio.im.live.message.receiver.IMMessage;
import com.google.gson.Gson;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class LiveHandler implements IMessageHandler, Runnable {

    private static final String TAG="LiveHandler";
    /**
     * Shared between callers of add() and the current worker; it is unbounded, so add() never
     * blocks on it.
     */
    private LinkedBlockingQueue<IMMessage> queue;

    private volatile boolean isExit;
    /**
     * Identity of the current worker; run() loops only while this still equals its own thread, so
     * start() and close() retire a worker by replacing or clearing it.
     */
    private volatile Thread myThread;// 线程
    private IClient client;
    private IMMessageListener listener;

    public LiveHandler(IClient client) {
        super();

        this.queue = new LinkedBlockingQueue<IMMessage>();
        this.isExit = false;
        this.client = client;
    }

    /**
     * Renders bytes as two-digit uppercase hex, each followed by a space, for the parse-failure
     * log; for example {0x0A, -1} gives "0A FF " and null gives an empty string.
     */
    private String getDataStr(byte[] data) {
        StringBuilder dataBuilder=new StringBuilder();
        if(data!=null){
            int length=data.length;
            for(int i=0;i<length;i++){
                dataBuilder.append(String.format("%02X", data[i]));
                dataBuilder.append(" ");
            }
        }
        return dataBuilder.toString();
    }

    // ********************************协议输入部分********************************//

    /**
     * 增加对象
     *
     * @param rawType 协议类型
     * @param rawData 协议数据
     */
    @Override
    public void add(int rawType, byte[] rawData) {
        // forNumber returns null for numbers HeadType does not define, so such frames are logged
        // and dropped before anything is queued.
        HeadType type = HeadType.forNumber(rawType);
        if(type==null){
            IMLogger.e(TAG,"<= add,not support message type:"+rawType);
            return;
        }
        IMLogger.i(TAG,TextBuilders.newBuilderStr("<= add,type:").append(type.name()).toString());
        // Types with no case below are still queued, with a null raw message; run() handles some
        // of them without reading the raw part.
        GeneratedMessageLite rawMsg = null;
        try {
            switch (type) {
                case ACTION:
                    rawMsg = Packet.Action.parseFrom(rawData);
                    break;
                case ACTIONACK:
                    rawMsg = ActionAck.parseFrom(rawData);
                    break;
                case CRSUBMITACK:
                    rawMsg = CrSubmitAck.parseFrom(rawData);
                    break;
                case CRCONNACK:
                    rawMsg = CrConnectACK.parseFrom(rawData);
                    break;
                case CRDELIVER:
                    rawMsg = CrDeliver.parseFrom(rawData);
                    break;
            }
            // The numeric type is stored again because run() switches on the number, not on the
            // enum.
            IMMessage message = new IMMessage(type.getNumber(), rawMsg);
            queue.add(message);
        } catch (InvalidProtocolBufferException e) {
            // Length and dump default to 0 and empty so a null body can still be logged.
            int dataLen=0;
            String dataStr="";
            if(rawData!=null){
                dataLen=rawData.length;
                dataStr=getDataStr(rawData);
            }
            IMLogger.e(TAG,"add,failed!",new IMException(TextBuilders.newBuilderStr("数据解析异常:").append(e.getMessage())
                    .append(",type:").append(rawType).append(",size:").append(dataLen).append(",data:").append(dataStr).toString(),e));
        } catch (Exception e) {
            IMLogger.e(TAG,"add,failed!",e);
        }
    }

    /**
     * 线程运行
     */
    @Override
    public void run() {
        // 设置线程名称
        Thread.currentThread().setName(TAG);
        IMLogger.e(TAG,"run...");
        // The flag is read only between messages. close() interrupts a worker blocked in take(),
        // and a worker that is no longer the current one stops at its next check.
        while (!isExit && myThread == Thread.currentThread()) {// 线程未停止
            try {
                IMMessage msg = queue.take(); // 从队列获取消息
                try {
                    // Cases match the numbers add() stored through getNumber(); a number with no
                    // case is only logged.
                    switch (msg.getType()) {

                        case 19:
                            onCrSubmitAck(msg);
                            break;

                        case 13:// ping响应
                            onPingAck();
                            break;
                        case 17:
                            // The cast relies on add() having parsed this type as CrConnectACK; a
                            // mismatch throws and is logged by the catch below, and the loop
                            // continues.
                            onCrConnectAck((CrConnectACK)msg.getRaw());
                            break;
                        case 20:// 推送消息
                            onDeliver(msg);
                            break;
                        case 10:
                            onAction(msg);
                            break;

                        case 11:
                            onActionAck((ActionAck)msg.getRaw());
                            break;
                        default:
                            IMLogger.e(TAG,"错误：检测到未处理的消息类型 type=" + msg.getType());
                            break;
                    }
                } catch (InterruptedException e) {
                    IMLogger.e(TAG,"Interrupted!");
                } catch (Exception e) {
                    IMLogger.e(TAG,"onReceived error!",e);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        IMLogger.e(TAG,"exit!");
    }

    /**
     * ping响应处理
     *
     */
    private void onPingAck() {
        client.onAck(HeadType.PINGREQ);
    }

    /**
     * 连接响应处理
     *
     * @param ack
     * @throws InterruptedException
     */
    private void onCrConnectAck(CrConnectACK ack) throws InterruptedException {
        IMLogger.d(TAG,"onCrConnectAck");
        String uid=ack.getUid();
        ConnAckCode code=ack.getAckCode();
        // When the client rejects the connect ack, the worker pauses 3000 ms, which also delays
        // every message queued behind this one.
        if(!client.onConnectAck(uid,code)){
            Thread.sleep(3000);
        }
    }


    private void onCrSubmitAck(IMMessage msg) {
        IMLogger.d(TAG,"onCrSubmitAck");
        try {
            CrSubmitAck submitAck=(CrSubmitAck)msg.getRaw();
            String extData=submitAck.getExtMsg();
            ExtMsg extMsg=null;
            // ExtMsg stays null when the ack carries no extension text; otherwise the text is
            // parsed as JSON.
            if(!TextUtils.isEmpty(extData)){
                extMsg=new Gson().fromJson(extData,ExtMsg.class);
            }
            client.onAck(HeadType.CRSUBMIT, submitAck,extMsg);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void onDeliver(IMMessage msg) {
        IMLogger.d(TAG,"onDeliver");
        try {
            CrDeliver crDeliver = (CrDeliver) msg.getRaw();
            // The delivery is acknowledged before the listener sees it, so the ack goes out even
            // when no listener is set.
            client.sendCrDeliverAck(crDeliver);
            ArrayList<IMMessage> msgList = new ArrayList<>();
            msgList.add(msg);
            // Read once into a local so the null check and the call use the same listener even if
            // setListener runs at the same time.
            IMMessageListener listener = this.listener;
            if (listener != null) {
                listener.onNewMessages(msgList);
            }
        }catch (Exception e){
            IMLogger.e(TAG,"onDeliver failed!",e);
        }
    }

    private void onAction(IMMessage msg){
        IMLogger.i(TAG,"onAction");
        // With no listener the action is neither handled nor acknowledged.
        if (listener != null) {
            Action action = (Action) msg.getData();
            try {
                // The listener's returned string becomes the extension data of the ack, keyed by
                // the action id; if onAction throws, no ack is sent.
                String extData = listener.onAction(IMLiveService.getInstance().getRoomId(),action);
                client.sendActionAck(action.id,extData);
            }catch (Exception e){
                IMLogger.e(TAG,"onAction failed!",e);
            }
        }
    }

    private void onActionAck(ActionAck ack) {
        IMLogger.d(TAG,"onActionAck");
        client.onAck(HeadType.ACTION, ack);
    }


    /**
     * 关闭
     */
    @Override
    public void close() {
        IMLogger.i(TAG,"close");
        // Raises the flag and interrupts the worker so it leaves take().
        isExit = true;// 退出线程
        // Clearing myThread before interrupting makes the worker also fail the identity check, so
        // it stops even if start() later resets isExit to false.
        Thread thread = myThread;
        if (thread != null) {
            myThread = null;
            thread.interrupt();
        }
    }

    /**
     * 开始
     */
    @Override
    public void start() {
        IMLogger.i(TAG,"start");
        // Reset here so a handler that was closed can be started again.
        isExit = false;
        // Each call starts a new worker; an earlier one still running stops after the message it
        // is waiting for, since it is no longer the current worker.
        myThread = new Thread(this);// 创建线程
        myThread.start();
    }


    /**
     * Returns this so it can be chained after the constructor; the listener is read at dispatch
     * time, so it may be set before or after start().
     */
    public LiveHandler setListener(IMMessageListener listener) {
        this.listener = listener;
        return this;
    }
}
