/*
 * Contract for an IM client that runs as both a Runnable and a route service. Its parts (sender,
 * message handler, reader, heartbeat and auto-connector) are supplied as factories set on the
 * client. It tracks separate connect, sign-in and sync states, sends the protocol packets, takes
 * replies through onAck, and reports to connect, action and server-time listeners. Most setters
 * return the client so calls can be chained.
 */
package com.welrerio.im.core.protocol;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;

import com.welrerio.im.basic.protocol.IConfiguration;
import com.welrerio.im.basic.protocol.IMException;
import com.google.protobuf.GeneratedMessageLite;

import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Core
 * Description IM基本协议
 */
public interface IClient extends Runnable, IRouteService {
    String getClientName();

    IClient setClientName(String clientName);

    /**
     * Each part has a getter and setter for its factory, and the setters return the client for
     * chaining.
     */
    ISender.Factory getSenderFactory();

    IClient setSenderFactory(ISender.Factory factory);

    IMessageHandler.Factory getHandlerFactory();

    IClient setHandlerFactory(IMessageHandler.Factory factory);

    IReader.Factory getReaderFactory();

    IClient setReaderFactory(IReader.Factory factory);

    IHeartbeat.Factory getHeartbeatFactory();

    IClient setHeartbeatFactory(IHeartbeat.Factory factory);

    IAutoConnector.Factory getAutoConnectorFactory();

    IClient setAutoConnectorFactory(IAutoConnector.Factory factory);

    long getServerTime();

    IClient setServerTime(long serverTime);

    IClient setServerTimeChangeListener(OnServerTimeChangeListener listener);

    ISender getSender();

    IMessageHandler getHandler();

    IHeartbeat getHeartbeat();

    /**
     * The three states are independent ints. The matching setters take values restricted by the
     * IMConnState, IMSessionState and IMSyncState annotations.
     */
    int getConnState();

    int getSignState();

    int getSyncState();

    long getNextReConnectTime();

    void setConnState(@IMConnState int status);

    void setSignState(@IMSessionState int status);

    void setSyncState(@IMSyncState int status);

    /**
     * 是否已登录
     */
    boolean isLogged();

    /**
     * 是否正准备重连
     */
    boolean isReConned();

    /**
     * 是否登出
     */
    boolean isLogout();

    /**
     * 是否未开始同步
     */
    boolean isNoSync();

    IClient setNoSync(boolean noSync);

    /**
     * 客户端是否就绪：已登录、已同步、未登出
     */
    boolean isReady();

    IClient setConfiguration(IConfiguration configuration);

    IConfiguration getConfiguration();

    String getImUserId();

    String getImToken();

    IClient setImToken(String imToken);

    IClient setConnectListener(OnConnectListener listener);

    void notifyActionCallback(int resultCode, boolean extendName, int action, String tag);

    IClient setActionCallback(IMActionCallback callback);

    /**
     * Reply entry points. The overloads differ by whether a message and an error ExtMsg come with
     * the reply, in the same shape as ISender.ack, where a non-null error means failure.
     */
    void onAck(Packet.HeadType type);

    void onAck(Packet.HeadType type, GeneratedMessageLite<?, ?> message);

    void onAck(Packet.HeadType type, GeneratedMessageLite<?, ?> message, ExtMsg error);

    /**
     * 发包
     *
     * @param packet IPacket发包接口
     * @return 是否成功
     */
    boolean send(IPacket packet);

    boolean sendActionAck(int id, String imClientId);

    /**
     * The acks for Deliver, Sync and CrDeliver take the received message itself rather than an id.
     */
    boolean sendDeliverAck(Packet.Deliver deliver);

    boolean sendSyncAck(Packet.Sync sync);

    boolean sendCrDeliverAck(Packet.CrDeliver deliver);

    boolean sendConnect(int version, long timeout, long randomNo, OnSendMessageCallback callback);

    boolean sendCrConnect(int version, long serial, String connToken, String callId, OnSendMessageCallback callback);

    boolean ping(OnSendMessageCallback callback);

    boolean sendAction(Packet.Action request);

    boolean sendAction(Packet.Action request, OnSendMessageCallback callback);

    boolean sendSubmit(Packet.Submit request, Object tag, OnSendMessageCallback callback);

    /**
     * Field-by-field form of sendSubmit(Packet.Submit, tag, callback); the tag is passed through
     * as a plain Object.
     */
    boolean sendSubmit(int id, boolean compressed, String shardId, String from, int expires, boolean needReport,
                       List<String> to, int type, String subject, Packet.Antispam antispam, Object tag, OnSendMessageCallback callback);

    boolean sendCrSubmit(Packet.CrSubmit request, OnSendMessageCallback callback);

    boolean sendCrSubmit(int id, String from, String to, boolean compressed, List<String> data, OnSendMessageCallback callback);

    boolean onConnectAck(String from, Packet.ConnAckCode code);

    /**
     * Declares InterruptedException and IMException, so callers must handle both.
     */
    boolean syncWaitConnectACK(long defaultWaitConnMillSec, long current) throws InterruptedException, IMException;

    /**
     * Returns an RxJava Observable that emits Boolean values.
     */
    Observable<Boolean> reconnect();

    void revive();

    void exit();

    @Override
    void init(@Nullable Bundle arguments);

    IClient start();

    void logout();

    /**
     * stateChanged passes all three states at once, each restricted by its state annotation.
     * onFailed adds an int code and a message.
     */
    interface OnConnectListener {
        void stateChanged(IClient client, @IMConnState int connState, @IMSessionState int signState, @IMSyncState int syncState);
        void onDisconnected(IClient client);
        void onConnected(IClient client);
        void onFailed(IClient client, int code, String message);
    }

    /**
     * Receives a server time as a long.
     */
    interface OnServerTimeChangeListener {
        void onChange(long serverTime);
    }
}
